/*
 * Keeps the due date line of the submission history screen in step with the view model's dueDate
 * LiveData. setViewModel or invalidateAll set the view-model bit and request a rebind.
 * executeBindings then registers that LiveData in observer slot 0, so its later changes come back
 * through onFieldChange as the dueDate bit. Each pass reads the current value and either hides the
 * line or fills it with the formatted date and time. The dirty flags are read and written under
 * the instance lock, so the setters and the library's binding pass can run on different threads.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.helpers.AppHelpers;
import com.branelor.agwsria.R;
import submitassignment.SubmissionHistoryViewModel;

public class SubmissionHistoryBindingImpl extends SubmissionHistoryBinding {
    /** The variable id of viewModel (DataBinderMapperImpl names it). */
    public static final int BR_VIEW_MODEL = 47;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.due_date_text, 1);
        sViewsWithIds.put(R.id.submission_history_list, 2);
    }

    // flag 0 (0x1L): viewModel.dueDate, flag 1 (0x2L): viewModel
    private long mDirtyFlags = -1;

    public SubmissionHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SubmissionHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observer slot that updateLiveDataRegistration(0, ...) fills.
        // The slot count and that index must agree.
        super(bindingComponent, root, 1, (TextView) bindings[1], (RecyclerView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The view-model bit alone is enough here: it falls inside the 0x3 mask, so the next
            // pass registers the LiveData again and rereads its value. The all-bits start value of
            // the field is replaced here by the constructor's call before any binding runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR_VIEW_MODEL == variableId) {
            setViewModel((SubmissionHistoryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SubmissionHistoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the dueDate LiveData. Returning true asks the library for another binding
        // pass.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubmissionHistoryViewModel viewModel = mViewModel;
        // A null view model leaves dueDate null, which empties slot 0 and hides the line below.
        LiveData<String> dueDate = viewModel != null ? viewModel.getDueDate() : null;
        if ((dirtyFlags & 0x3L) != 0) {
            updateLiveDataRegistration(0, dueDate);
        }
        // The due date line shows the date and time of the assignment's due date, or nothing.
        String due = dueDate != null ? dueDate.getValue() : null;
        // Null and the empty string both set GONE, so the line takes no space. A non-empty value
        // is passed to both AppHelpers.formatDate and AppHelpers.formatTime, and the two results
        // fill the two arguments of submission_due_date.
        if (due == null || due.isEmpty()) {
            dueDateText.setVisibility(View.GONE);
        } else {
            dueDateText.setVisibility(View.VISIBLE);
            dueDateText.setText(dueDateText.getResources().getString(R.string.submission_due_date, AppHelpers.formatDate(due), AppHelpers.formatTime(due)));
        }
    }
}
