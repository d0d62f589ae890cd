/*
 * Declares the views and data variables of an assessment list row; a concrete subclass supplies
 * setItem and setViewState and fills the views from them. The constructor passes 1 to the base as
 * the count of observed local fields, which gives subclasses one slot, id 0, for watching a
 * changing source.
 */
package app.databinding.assessments;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.stream.ui.AssignmentItem;

import streams.ui.StreamsViewModel;

public abstract class AssessmentItemBinding extends ViewDataBinding {
    public static final int $r8$clinit;
    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton button;
    public final MaterialButton secondaryButton;
    /**
     * Mutable, unlike the view handles; replaced by setItem and read again on each rebind.
     */
    public AssignmentItem.Assessment item;
    public final Chip chip;
    public final MaterialTextView pointsView;
    public final ExpandableTextView instructions;
    public final MaterialTextView questionsView;
    public final ExpandableTextView title;
    public final MaterialTextView tvStatus;
    public StreamsViewModel viewState;

    static {
        $r8$clinit = 0;
    }

    /**
     * Callers must pass views in this order: attachment list, two buttons, chip, status text,
     * instructions, points text, questions text, title. The three MaterialTextView arguments land
     * in tvStatus, pointsView and questionsView in turn.
     */
    public AssessmentItemBinding(Object obj, View view, ExpandableAttachmentList expandableAttachmentList, MaterialButton materialButton, MaterialButton materialButton2, Chip chip, MaterialTextView materialTextView, ExpandableTextView expandableTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, ExpandableTextView expandableTextView2) {
        super(obj, view, 1);
        this.attachmentList = expandableAttachmentList;
        this.button = materialButton;
        this.secondaryButton = materialButton2;
        this.chip = chip;
        this.tvStatus = materialTextView;
        this.instructions = expandableTextView;
        this.pointsView = materialTextView2;
        this.questionsView = materialTextView3;
        this.title = expandableTextView2;
    }

    public abstract void setItem(AssignmentItem.Assessment assessment);

    public abstract void setViewState(StreamsViewModel streamsViewModel);
}
