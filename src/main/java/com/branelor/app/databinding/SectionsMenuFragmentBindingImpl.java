/*
 * Carries the viewModel variable of the sections menu but binds nothing into its views. The
 * constructor and setViewModel set bit 1 and request a rebind, and executeBindings only clears
 * mDirtyFlags. As a result, hasPendingBindings is true just between a change and the next pass.
 */
package com.branelor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.events.SectionsMenuViewModel;

public class SectionsMenuFragmentBindingImpl extends SectionsMenuFragmentBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids come from the com.branelor.agwsria R class, the same R class that the bindings
        // under com.branelor.agwsria use.
        sViewsWithIds.put(com.branelor.agwsria.R.id.sections_recycler_view, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.action_button, 2);
    }

    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 1 before any pass
     * runs.
     */
    private long mDirtyFlags = -1;

    public SectionsMenuFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SectionsMenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (Button) bindings[2]);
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
        // 47 routes to setViewModel; any other id is refused with false.
        if (47 == variableId) {
            setViewModel((SectionsMenuViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SectionsMenuViewModel viewModel) {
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
            // No bit is tested and no view is written; the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
