/*
 * Declares the view handles for the submit-assignment screen and its vm variable. The subclass
 * binds the seven views, follows the view model's draft text and submit action, and writes the
 * typed response back. @Bindable on the variable lets the binding report changes under its
 * variable id. The factories inflate layout submit_assignment_fragment.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.submitassignment.SubmitAssignmentViewModel;
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.HaveQuestionView;

/**
 * Binding of the submit-assignment screen: the scrolling root, the response box, the attachments,
 * the add-attachment button, the teachers, the question form and the submit button; variable vm.
 */
public abstract class FragmentSubmitAssignmentBinding extends ViewDataBinding {
    /**
     * Read from mapping slot 0 rather than from an id, which is where the root view is placed.
     */
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final EditText responseInput;
    @NonNull
    public final ExpandableAttachmentList attachmentsList;
    @NonNull
    public final Button ansAttachButton;
    @NonNull
    public final RecyclerView rvTeachers;
    @NonNull
    public final HaveQuestionView authReplyForm;
    /**
     * Its label is chosen from the view model's submit action each time bindings run.
     */
    @NonNull
    public final Button staeSubmitButton;

    /**
     * Stays null until setVm is called; until then the binding shows the plain submit label and
     * adds no text listener.
     */
    @Bindable
    protected SubmitAssignmentViewModel mVm;

    protected FragmentSubmitAssignmentBinding(Object component, View root, int localFieldCount, NestedScrollView scrollContainer, EditText responseInput, ExpandableAttachmentList attachmentsList, Button ansAttachButton, RecyclerView rvTeachers, HaveQuestionView authReplyForm, Button staeSubmitButton) {
        super(component, root, localFieldCount);
        this.scrollContainer = scrollContainer;
        this.responseInput = responseInput;
        this.attachmentsList = attachmentsList;
        this.ansAttachButton = ansAttachButton;
        this.rvTeachers = rvTeachers;
        this.authReplyForm = authReplyForm;
        this.staeSubmitButton = staeSubmitButton;
    }

    public abstract void setVm(@Nullable SubmitAssignmentViewModel vm);

    @Nullable
    public SubmitAssignmentViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentSubmitAssignmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout used is submit_assignment_fragment, whatever the class name suggests.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.submit_assignment_fragment, root, attachToRoot);
    }

    /**
     * The view should be the root of an inflated submit_assignment_fragment so that the cast to
     * this type holds.
     */
    public static FragmentSubmitAssignmentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
