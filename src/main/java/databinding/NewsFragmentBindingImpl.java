/*
 * Concrete binding for news_fragment. It finds the app bar, toolbar, list and empty view by id,
 * and it accepts a NavigationViewModel either directly or through setVariable with id 47. Setting
 * the model marks bit 1 dirty, notifies listeners of id 47 and schedules a rebind. executeBindings
 * only takes and clears the dirty flags and writes nothing to the views, so the model is simply
 * held for getViewModel.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.helpers.NavigationViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class NewsFragmentBindingImpl extends NewsFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 must line up with the casts in the private constructor. mapBindings is
        // given 5 slots, so index 4 fits.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.app_bar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.toolbar, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.news_recycler, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.empty_view, 4);
    }

    private long mDirtyFlags = -1;

    public NewsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NewsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable fields are tracked; this matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (MaterialToolbar) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 3 covers bit 1 for the view model plus one more bit; no other bit is set
            // elsewhere.
            mDirtyFlags = 3L;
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
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (47 == variableId) {
            setViewModel((NavigationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NavigationViewModel viewModel) {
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
        // Taking and zeroing the flags under the lock means a setViewModel that races with this
        // pass leaves its bit set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
