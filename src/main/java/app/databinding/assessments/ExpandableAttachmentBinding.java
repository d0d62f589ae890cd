/*
 * Declares the view handles and the announcement item for a layout showing a poster's icon, name,
 * message and attachment list. A subclass implements setItem and setViewState to fill them. The
 * constructor passes 0 observed local fields to the base.
 */
package app.databinding.assessments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;

import app.stream.ui.AssignmentItem;

import streams.ui.StreamsViewModel;

public abstract class ExpandableAttachmentBinding extends ViewDataBinding {
    public static final int $r8$clinit;
    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton button;
    public final ImageView icon;
    /**
     * Mutable; replaced through setItem, unlike the final view handles.
     */
    public AssignmentItem.Announcement item;
    public final TextView subtitle;
    public final TextView title;
    public final ExpandableTextView statusView;

    static {
        $r8$clinit = 0;
    }

    /**
     * The first TextView becomes title and the second becomes subtitle; the ExpandableTextView is
     * stored as statusView.
     */
    public ExpandableAttachmentBinding(Object obj, View view, ExpandableAttachmentList expandableAttachmentList, MaterialButton materialButton, ImageView imageView, TextView textView, TextView textView2, ExpandableTextView expandableTextView) {
        super(obj, view, 0);
        this.attachmentList = expandableAttachmentList;
        this.button = materialButton;
        this.icon = imageView;
        this.title = textView;
        this.subtitle = textView2;
        this.statusView = expandableTextView;
    }

    public abstract void setItem(AssignmentItem.Announcement announcement);

    public abstract void setViewState(StreamsViewModel streamsViewModel);
}
