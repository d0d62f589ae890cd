/*
 * Binds only the no-network state: one observed LiveData slot drives the visibility of both the
 * notice title and the included no-network layout. Bit 0 marks the view model variable or any
 * LiveData change, and bit 1 is set only by invalidateAll. executeBindings refreshes the notice
 * when either bit is set.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.helpers.NavigationViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class AthleticsBindingImpl extends AthleticsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.app_bar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.toolbar, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.filter_button, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.rv_athletics, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.no_network_container, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.article_nonetwork_title, 6);
    }

    /**
     * -1 sets every bit, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 3.
     */
    private long mDirtyFlags = -1;

    public AthleticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six id mappings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AthleticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 holds the included layout's root, which DataBindingUtil.bind turns into its own
        // binding; 1 is the single observed slot.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[1], (MaterialToolbar) bindings[2], (Button) bindings[3], (RecyclerView) bindings[4], androidx.databinding.DataBindingUtil.<NoNetworkViewBinding>bind((View) bindings[5]), (TextView) bindings[6]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 47 is the viewModel variable id, the same value ClassInfoBindingImpl names
        // BR_VIEW_MODEL.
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
        // Any field change, whatever its slot, sets bit 0 and returns true, so the base class
        // schedules a rebind.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 3L) != 0) {
            // The no-connection notice and its retry button show only while the first page failed.
            androidx.lifecycle.LiveData<Boolean> noNetwork = mViewModel instanceof athletics.AthleticsViewModel
                    ? ((athletics.AthleticsViewModel) mViewModel).getNoNetwork() : null;
            // Registering null when the view model is null or not an AthleticsViewModel drops any
            // earlier observer, so an old view model stops driving the notice.
            updateLiveDataRegistration(0, noNetwork);
            // Only an explicit true shows the notice; a null LiveData or a null value hides it.
            // Both views always share one visibility.
            int visibility = noNetwork != null && Boolean.TRUE.equals(noNetwork.getValue()) ? View.VISIBLE : View.GONE;
            this.articleNonetworkTitle.setVisibility(visibility);
            this.noNetworkContainer.getRoot().setVisibility(visibility);
        }
    }
}
