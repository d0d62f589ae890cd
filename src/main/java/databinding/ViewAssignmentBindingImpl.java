/*
 * Shows or hides the attachments header and the attachment rows of the view-assignment screen from
 * the view model's attachments LiveData. setViewModel and invalidateAll set the view-model bit and
 * request a rebind. executeBindings then registers the LiveData in observer slot 0, so each later
 * change arrives through onFieldChange as the attachments bit and starts another pass. Every pass
 * reads the current list and gives both views the same visibility. The dirty flags are read and
 * written under the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.submitassignment.SubmitAssignmentViewModel;
import com.branelor.agwsria.R;
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.core_ui.HaveQuestionView;

public class ViewAssignmentBindingImpl extends ViewAssignmentBinding {
    /** The variable id of viewModel (DataBinderMapperImpl names it). */
    public static final int BR_VIEW_MODEL = 47;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_text, 1);
        sViewsWithIds.put(R.id.grade_text, 2);
        sViewsWithIds.put(R.id.feedback_text, 3);
        sViewsWithIds.put(R.id.attachments_header, 4);
        sViewsWithIds.put(R.id.attachments_list, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.question_view, 7);
    }

    // flag 0 (0x1L): viewModel.attachments, flag 1 (0x2L): viewModel
    private long mDirtyFlags = -1;

    public ViewAssignmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ViewAssignmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the one observer slot that updateLiveDataRegistration(0, ...) fills. The
        // seven views come from slots 1 to 7, and the constructor's invalidateAll replaces the
        // all-bits start value with the view-model bit.
        super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (CheckedTextView) bindings[4], (ExpandableAttachmentList) bindings[5], (RecyclerView) bindings[6], (HaveQuestionView) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            setViewModel((SubmitAssignmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SubmitAssignmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the attachments LiveData. Returning true asks the library for another
        // binding pass.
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
        SubmitAssignmentViewModel viewModel = mViewModel;
        // With no view model the LiveData is null, so the slot is emptied and both views end up
        // GONE.
        LiveData<? extends java.util.List<?>> attachments = viewModel != null ? viewModel.getAttachments() : null;
        // The registration is renewed whenever either bit is set, because a new view model may
        // hold a different LiveData object.
        if ((dirtyFlags & 0x3L) != 0) {
            updateLiveDataRegistration(0, attachments);
        }
        // The attachments header is shown only while the submission has attachments.
        java.util.List<?> list = attachments != null ? attachments.getValue() : null;
        // Example: a list of two attachments gives VISIBLE. A null or empty list gives GONE, so
        // neither view takes space.
        int visibility = list != null && !list.isEmpty() ? View.VISIBLE : View.GONE;
        attachmentsHeader.setVisibility(visibility);
        recyclerView.setVisibility(visibility);
    }
}
