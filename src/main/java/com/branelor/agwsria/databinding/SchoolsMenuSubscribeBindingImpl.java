/*
 * Maps the subscribe dialog's root LinearLayout and its three children into a four-slot array. It
 * passes the children to the parent and keeps the root so it can clear the root's tag. Nothing is
 * bound to data: setVariable refuses every id, field changes are ignored, and a rebind only resets
 * the one dirty bit that invalidateAll set.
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

import com.branelor.agwsria.R;

public class SchoolsMenuSubscribeBindingImpl extends SchoolsMenuSubscribeBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run in layout order: title 1, list 2, button 3. The parent constructor takes them
        // in reverse order.
        sViewsWithIds.put(R.id.schools_subscribe_title, 1);
        sViewsWithIds.put(R.id.schools_recycler, 2);
        sViewsWithIds.put(R.id.continue_button, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * This is -1 in hex; invalidateAll lowers it to 0x1 before the constructor returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SchoolsMenuSubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SchoolsMenuSubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[3], (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the lookup tag from the root now that it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Arms the first pass, so hasPendingBindings is true until executeBindings clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Always false, since the layout has no variables.
        return false;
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
