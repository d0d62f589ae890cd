/*
 * Binds the staff screen's layout (a toolbar, a results FrameLayout, the staff RecyclerView and an
 * empty-state text) to a StaffViewModel. The four views are looked up once by id and handed to the
 * superclass in slot order. A view-model change sets dirty bit 1 and invalidateAll sets bit 2.
 * executeBindings takes and resets the mask under the binding's monitor without writing to any
 * view.
 */
package staff;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class StaffFragmentBindingImpl extends StaffFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.toolbar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.results_view, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.staff_list, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.empty_view, 4);
    }

    /**
     * The initial -1 sets every bit; the constructor's invalidateAll then narrows the mask to bit
     * 2, which stays pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public StaffFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private StaffFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.appbar.MaterialToolbar) bindings[1], (android.widget.FrameLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3], (android.widget.TextView) bindings[4]);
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
            // Id 47 is the only variable. A value that is not a StaffViewModel makes the cast
            // throw, and other ids return false.
            setViewModel((app.staff.presentation.StaffViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.staff.presentation.StaffViewModel viewModel) {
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
