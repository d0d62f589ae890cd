/*
 * Binds one subscription row of the schools menu: a name text and a check box inside a
 * LinearLayout root. setItem and setViewModel store their value and set a bit in mDirtyFlags (0x1
 * item, 0x2 view model), and invalidateAll sets 0x4. executeBindings later swaps the bits out
 * under the lock and rewrites both views only when the item bit or the invalidate bit is set. A
 * tap on the box goes to onClick, which hands the current item to the view model without reading
 * the box's checked state.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.model.ClassItem;
import app.schools.menu.SchoolsMenuViewModel;

import com.branelor.agwsria.R;

/**
 * What the layout's expressions do: the name shows item.name, the box item.isSubscribed, and a click on
 * the box asks the view model to subscribe to or unsubscribe from the item.
 */
public class SchoolsMenuSubscribeItemBindingImpl extends SchoolsMenuSubscribeItemBinding implements View.OnClickListener {
    /** BR ids of "item" and "viewModel" (DataBinderMapperImpl's BR table). */
    private static final int BR_ITEM = 27;
    private static final int BR_VIEW_MODEL = 47;

    /**
     * Maps the two view ids to their slots in the array that mapBindings returns; slot 0 is the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscribe_school_name, 1);
        sViewsWithIds.put(R.id.subscribe_switch, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x4 before
     * any rebind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SchoolsMenuSubscribeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SchoolsMenuSubscribeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (CheckBox) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        subscribeSwitch.setOnClickListener(this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending item or view-model bit is dropped; 0x4 alone
            // still makes executeBindings rewrite both views.
            mDirtyFlags = 0x4L;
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
        if (BR_ITEM == variableId) {
            setItem((ClassItem) variable);
            return true;
        }
        if (BR_VIEW_MODEL == variableId) {
            setViewModel((SchoolsMenuViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable ClassItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_ITEM);
        super.requestRebind();
    }

    /**
     * Marks bit 0x2 but requests no rebind; no view reads the view model, which only matters when
     * onClick runs.
     */
    @Override
    public void setViewModel(@Nullable SchoolsMenuViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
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
        final ClassItem item = mItem;
        // 0x5 is the item bit plus the invalidate bit, so a pending view-model bit alone (0x2)
        // rewrites nothing. With no item the name is cleared and the box unchecked.
        if ((dirtyFlags & 0x5L) != 0) {
            subscribeSchoolName.setText(item != null ? item.name : null);
            subscribeSwitch.setChecked(item != null && item.isSubscribed);
        }
    }

    @Override
    public void onClick(View view) {
        final SchoolsMenuViewModel viewModel = mViewModel;
        final ClassItem item = mItem;
        // Until both variables are set, a tap does nothing beyond the box's own toggle.
        if (viewModel != null && item != null) {
            viewModel.subscribeSchool(item);
        }
    }
}
