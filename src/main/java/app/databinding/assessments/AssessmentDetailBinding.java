/*
 * Declares the bound views and data variables for an assessment detail layout. The item,
 * submission status and view state are applied by a concrete subclass through the three abstract
 * setters. The constructor stores the eight view references it receives and passes 0 to the
 * ViewDataBinding base as its count of observed local fields, so this type registers no observed
 * source of its own.
 */
package app.databinding.assessments;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import model.AuthServiceUser;

import app.stream.ui.AssignmentItem;

import streams.ui.StreamsViewModel;

public abstract class AssessmentDetailBinding extends ViewDataBinding {
    public static final int $r8$clinit;
    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton button;
    public final MaterialButton secondaryButton;
    /**
     * Not assigned by the constructor; it is filled only through setSubmissionStatus, in a
     * subclass.
     */
    public AuthServiceUser submissionStatus;
    /**
     * Mutable, unlike the final view handles; replaced through setItem and read by the subclass on
     * each rebind.
     */
    public AssignmentItem.Assignment item;
    public final Chip chip4;
    public final MaterialTextView points;
    public final MaterialTextView tvStatus;
    public final ExpandableTextView descriptionView;
    public final ExpandableTextView titleView;
    public StreamsViewModel viewState;

    static {
        $r8$clinit = 0;
    }

    /**
     * Argument order differs from field order. The first MaterialTextView becomes tvStatus and the
     * second becomes points. The first ExpandableTextView is the description and the second is the
     * title.
     */
    public AssessmentDetailBinding(Object obj, View view, ExpandableAttachmentList expandableAttachmentList, MaterialButton materialButton, MaterialButton materialButton2, Chip chip, MaterialTextView materialTextView, ExpandableTextView expandableTextView, MaterialTextView materialTextView2, ExpandableTextView expandableTextView2) {
        super(obj, view, 0);
        this.attachmentList = expandableAttachmentList;
        this.button = materialButton;
        this.secondaryButton = materialButton2;
        this.chip4 = chip;
        this.tvStatus = materialTextView;
        this.descriptionView = expandableTextView;
        this.points = materialTextView2;
        this.titleView = expandableTextView2;
    }

    public abstract void setItem(AssignmentItem.Assignment assignment);

    public abstract void setSubmissionStatus(AuthServiceUser authServiceUser);

    public abstract void setViewState(StreamsViewModel streamsViewModel);
}
