/*
 * Implements the behavior binding by locating the tab layout and pager by id and taking the root
 * as the LinearLayout. The view model is recorded as a dirty bit: setVariable routes variable id
 * 47 to setViewModel, which stores the model, sets bit 0x1, notifies observers and asks for a
 * rebind. executeBindings clears all bits without touching any view.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import behavior.BehaviorViewModel;
import com.branelor.agwsria.R;
import com.google.android.material.tabs.TabLayout;

public class BehaviorFragmentBindingImpl extends BehaviorFragmentBinding {
    /**
     * Must equal the id the binding mapper uses for the viewModel variable; setVariable returns
     * false for any other id.
     */
    private static final int BR_VIEW_MODEL = 47;
    /**
     * 0x3 covers both bit 0x1, which setViewModel sets, and bit 0x2, so a full invalidation also
     * marks the view model.
     */
    private static final long DIRTY_ALL = 0x3L;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root has no entry: the constructor reads slot 0 as behaviorLayout, so the root view
        // must be a LinearLayout or the cast fails.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public BehaviorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 3 is the array size: slot 0 for the root plus the two id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BehaviorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TabLayout) bindings[1], (ViewPager2) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = DIRTY_ALL;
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
        if (variableId == BR_VIEW_MODEL) {
            // A value of another type throws ClassCastException at this cast.
            setViewModel((BehaviorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BehaviorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps any bits already pending; for example, after invalidateAll the value stays
            // 0x3 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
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
            // Zeroed under the lock so a setViewModel racing with the bind sets its bit again
            // afterwards instead of losing it.
            mDirtyFlags = 0;
        }
    }
}
