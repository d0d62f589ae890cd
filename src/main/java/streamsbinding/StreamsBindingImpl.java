/*
 * Implements the class stream screen binding. It finds the tab layout, list and progress bar once
 * through an id-to-index table and keeps a pending-change mask under the object's lock. Setting
 * the view model stores it, marks the mask, notifies listeners of variable 47 and queues a rebind.
 * executeBindings only clears the mask, so no view property is written from the view model.
 */
package streamsbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import streams.ui.StreamsViewModel;

public class StreamsBindingImpl extends StreamsBinding {
    /**
     * Fills slots 1 to 3 of the four-slot array that mapBindings builds; the constructor casts
     * them in this order.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.tab_layout, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.streams_recycler, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.progress_bar, 3);
    }

    /**
     * A single bit, 1, serves both invalidateAll and a new view model; -1 makes the binding
     * pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public StreamsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private StreamsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TabLayout) bindings[1], (RecyclerView) bindings[2], (ProgressBar) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // Only id 47 is accepted. Any other id returns false, and a value that is not a
        // StreamsViewModel fails the cast.
        if (47 == variableId) {
            setViewModel((StreamsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable StreamsViewModel viewModel) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
