/*
 * Declares the views and the view-model variable of the submission history layout that screen code
 * reads; the generated subclass supplies setViewModel and the binding logic. inflate and bind go
 * through DataBindingUtil, which creates the concrete class registered for the layout, and that
 * class passes its mapped views to the constructor here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import submitassignment.SubmissionHistoryViewModel;

/** Binding of the submission-history screen: the due date and the history list; variable viewModel. */
public abstract class SubmissionHistoryBinding extends ViewDataBinding {
    @NonNull
    public final TextView dueDateText;
    @NonNull
    public final RecyclerView submissionHistoryList;

    @Bindable
    protected SubmissionHistoryViewModel mViewModel;

    protected SubmissionHistoryBinding(Object component, View root, int localFieldCount, TextView dueDateText, RecyclerView submissionHistoryList) {
        super(component, root, localFieldCount);
        this.dueDateText = dueDateText;
        this.submissionHistoryList = submissionHistoryList;
    }

    public abstract void setViewModel(@Nullable SubmissionHistoryViewModel viewModel);

    @Nullable
    public SubmissionHistoryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SubmissionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root only supplies layout parameters and the caller adds
        // the view itself.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.submission_history_fragment, root, attachToRoot);
    }

    public static SubmissionHistoryBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
