/*
 * Declares the views and three bound variables of an assignment list item layout for Android data
 * binding: the item, a lock-state AuthServiceUser and the view model. A concrete subclass
 * implements the setters, each storing its value and scheduling a rebind, while the getters here
 * return the stored fields, null until set.
 */
package garritec;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.classwork.ui.ClassworkListViewModel;

import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import model.AuthServiceUser;

import app.classwork.model.ClassworkItem.AssignmentItem;

public abstract class AssignmentItemBinding
extends ViewDataBinding {
    public static final int LAYOUT_VERSION = 0;
    public final ExpandableAttachmentList attachmentList;
    public final MaterialButton button;
    public final Chip chip;
    public final MaterialTextView dueDateText;
    public final TextView gradeText;
    public final ExpandableTextView descriptionText;
    public final MaterialTextView pointsText;
    public final MaterialButton secondaryButton;
    /**
     * Holds an AuthServiceUser; AssignmentItemBindingImpl reads only isGuardian() from it to
     * choose the action button's text.
     */
    public AuthServiceUser mLockState;
    public AssignmentItem mAssignmentItem;
    public ClassworkListViewModel mViewModel;

    /**
     * The parameter order differs from the field order; AssignmentItemBindingImpl passes views
     * from bindings slots matching these positions.
     */
    public AssignmentItemBinding(Object _bindingComponent, View _root, ExpandableAttachmentList attachmentList, MaterialButton button, MaterialButton secondaryButton, Chip chip, MaterialTextView dueDateText, ExpandableTextView descriptionText, MaterialTextView pointsText, TextView gradeText) {
        // Zero local observable fields: this item tracks no flows, so the subclass's onFieldChange
        // has nothing to handle.
        super(_bindingComponent, _root, 0);
        this.attachmentList = attachmentList;
        this.button = button;
        this.secondaryButton = secondaryButton;
        this.chip = chip;
        this.dueDateText = dueDateText;
        this.descriptionText = descriptionText;
        this.pointsText = pointsText;
        this.gradeText = gradeText;
    }

    public AssignmentItem getAssignmentItem() {
        return mAssignmentItem;
    }

    public AuthServiceUser getLockState() {
        return mLockState;
    }

    public ClassworkListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAssignmentItem(AssignmentItem assignmentItem);

    public abstract void setLockState(AuthServiceUser lockState);

    public abstract void setViewModel(ClassworkListViewModel viewModel);
}
