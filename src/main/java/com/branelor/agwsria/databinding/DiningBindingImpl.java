/*
 * Binds the dining screen's layout (toolbar, dining list and floating action button) to two
 * inputs, a DiningViewModel and an app.core.State. Each setter stores its value, sets its own bit
 * in the dirty mask (view model 1, state 2), notifies listeners under the variable's id and
 * requests a rebind. invalidateAll sets only bit 4, the next bit above both variables.
 * executeBindings takes and clears the whole mask under the lock without writing to the views.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DiningBindingImpl extends DiningBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.toolbar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.rv_dining, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.fab, 3);
    }

    private long mDirtyFlags = -1;

    public DiningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DiningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.appbar.MaterialToolbar) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[2], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        // Ids are checked in turn: 47 goes to setViewModel and 101 to setState, and anything else
        // returns false. A value of the wrong type makes the cast throw.
        if (47 == variableId) {
            setViewModel((p9.DiningViewModel) variable);
            return true;
        }
        if (101 == variableId) {
            setState((app.core.State) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable p9.DiningViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable app.core.State state) {
        this.mState = state;
        // The OR keeps the view-model bit if it is already pending, so setting both variables
        // before the next rebind leaves 1 | 2 = 3 in the mask.
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(101);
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
