/*
 * Connects the schools menu layout to its binding. The constructor maps the root LinearLayout and
 * four child views into a five-slot array, hands the children to the parent in the parent's order,
 * and arms a first rebind. setViewModel, reached directly or through setVariable, stores the view
 * model and marks bit 0x1 dirty. No view reads that value during executeBindings, which only
 * resets the flags.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.schools.menu.SchoolsMenuViewModel;

import com.branelor.agwsria.R;

public class SchoolsMenuFragmentBindingImpl extends SchoolsMenuFragmentBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings looks only at the ids below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.schools_menu_recycler_view, 1);
        sViewsWithIds.put(R.id.tv_onboarding_tap, 2);
        sViewsWithIds.put(R.id.schools_menu_add_button, 3);
        sViewsWithIds.put(R.id.schools_menu_sign_out_button, 4);
    }

    /**
     * Root of the layout, in slot 0; it is kept here so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bits in use are 0x1 from setViewModel and 0x2 from invalidateAll. Any set bit means a rebind
     * is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SchoolsMenuFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SchoolsMenuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds: 1 is the recycler, 2 the hint, 3 add and 4 sign-out. The
        // parent wants the add button first, which is why the indexes are out of order.
        super(bindingComponent, root, 0, (Button) bindings[3], (RecyclerView) bindings[1],
                (Button) bindings[4], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that was used to find this view while mapping.
        this.mboundView0.setTag(null);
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
        // 47 is the BR id of "viewModel" (DataBinderMapperImpl's BR table).
        if (47 == variableId) {
            // A value of another type throws ClassCastException here.
            setViewModel((SchoolsMenuViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SchoolsMenuViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that the view model changed, before the rebind is
        // queued.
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
        // The layout binds no expression: the fragment wires the views itself.
    }
}
