/*
 * Wires the home layout's views into HomeBinding and tracks which variables changed. setViewModel
 * and setState each set their own dirty bit, send a property-change notification and request a
 * rebind. invalidateAll sets all the bits. executeBindings takes and clears the flags without
 * touching any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.core.State;
import app.helpers.NavigationViewModel;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public class HomeBindingImpl extends HomeBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only slots 2 to 6 are named here. Slot 0 is the root and slot 1 is absent from this map,
        // so bindings has 7 entries and bindings[1] is never read.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.menu_view, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.navigation_view, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.rv_combined_feed_events, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.tab_layout, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.combined_recycler, 6);
    }

    /**
     * Bit 1 is the view model and bit 2 is the state. invalidateAll's value of 7 also sets bit 4,
     * which no setter uses.
     */
    private long mDirtyFlags = -1;

    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, bindings[0], becomes swipeRefresh, so the layout's outermost view must be a
        // SwipeRefreshLayout or the cast fails.
        super(bindingComponent, root, 0, (SwipeRefreshLayout) bindings[0], (ViewGroup) bindings[2], (NavigationView) bindings[3], (RecyclerView) bindings[4], (TabLayout) bindings[5], (RecyclerView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 7L;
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
        // Only the view-model id 47 is routed. A State must be passed through setState directly,
        // and any other id returns false.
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
            // Example: flags are 7 after construction and 0 after a rebind. setViewModel then
            // makes them 1, so hasPendingBindings turns true.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable State<?> state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // In androidx data binding, id 0 is the all-properties id, so listeners see a general
        // change rather than one tied to the state variable.
        notifyPropertyChanged(0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Because the flags are swapped to 0 under the lock, a setter racing with this pass
        // re-marks its bit and triggers another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
