/*
 * Binds the forms list screen, made of a toolbar, a RecyclerView and an empty-state text, to a
 * FormsV2ListViewModel. setViewModel stores the model, flags bit 1, notifies under id 47 and
 * schedules a rebind, while invalidateAll overwrites the mask with bit 2. Both paths only mark
 * work: executeBindings copies and zeroes the mask inside the lock and applies nothing to the
 * three views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class FormsV2ListBindingImpl extends FormsV2ListBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.forms_toolbar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.forms_recycler_view, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.empty_view, 3);
    }

    private long mDirtyFlags = -1;

    public FormsV2ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FormsV2ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observable fields to track, which matches onFieldChange always
        // returning false. The casts follow the slot numbers in sViewsWithIds, so bindings[3] must
        // be the empty-state TextView.
        super(bindingComponent, root, 0, (com.google.android.material.appbar.MaterialToolbar) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
        if (47 == variableId) {
            setViewModel((sytalix.ui.FormsV2ListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable sytalix.ui.FormsV2ListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
}
