/*
 * Declares the views of the view-assignment layout and its view-model variable for screen code to
 * read; the generated subclass supplies setViewModel and the visibility logic. The constructor
 * receives seven views but fills eight fields. questionView and haveQuestionView come from the
 * same argument, so they always name one HaveQuestionView and either name may be used. inflate and
 * bind go through DataBindingUtil, which creates the concrete class registered for
 * view_assignment_fragment.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.submitassignment.SubmitAssignmentViewModel;
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.HaveQuestionView;

/**
 * Binding of the view-assignment screen: the submitted text, grade and feedback, the attachments
 * header and list, the submission's attachment rows and the question form (also reachable as
 * haveQuestionView); variable viewModel.
 */
public abstract class ViewAssignmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView gradeText;
    @NonNull
    public final TextView feedbackText;
    @NonNull
    public final CheckedTextView attachmentsHeader;
    @NonNull
    public final ExpandableAttachmentList attachmentsList;
    /**
     * The subclass shows and hides this together with attachmentsHeader, based on the attachments
     * LiveData.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final HaveQuestionView questionView;
    /**
     * Holds the same object as questionView, so any change made to the view through one name is
     * seen through the other.
     */
    @NonNull
    public final HaveQuestionView haveQuestionView;

    @Bindable
    protected SubmitAssignmentViewModel mViewModel;

    protected ViewAssignmentBinding(Object component, View root, int localFieldCount, TextView contentText, TextView gradeText, TextView feedbackText, CheckedTextView attachmentsHeader, ExpandableAttachmentList attachmentsList, RecyclerView recyclerView, HaveQuestionView questionView) {
        super(component, root, localFieldCount);
        this.contentText = contentText;
        this.gradeText = gradeText;
        this.feedbackText = feedbackText;
        this.attachmentsHeader = attachmentsHeader;
        this.attachmentsList = attachmentsList;
        this.recyclerView = recyclerView;
        this.questionView = questionView;
        this.haveQuestionView = questionView;
    }

    public abstract void setViewModel(@Nullable SubmitAssignmentViewModel viewModel);

    @Nullable
    public SubmitAssignmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewAssignmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflated view comes back unattached and the root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.view_assignment_fragment, root, attachToRoot);
    }

    public static ViewAssignmentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
