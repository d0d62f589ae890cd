/*
 * Binds one filter chip so that it shows the filter text. setFilter stores the text, sets bit 0x1
 * and schedules a rebind. invalidateAll sets bit 0x2. executeBindings captures and clears the
 * mask, then copies the text into the chip if either bit was set.
 */
package com.branelor.agwsria.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.chip.Chip;

public class FiltersDialogItemBindingImpl extends FiltersDialogItemBinding {
    /** BR id of the variable "filter". */
    public static final int BR_FILTER = 25;

    private long mDirtyFlags = -1;

    public FiltersDialogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // One slot and no id map, because the only view is the root chip in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FiltersDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Chip) bindings[0]);
        // Clears the chip's tag after the views are mapped.
        this.chip.setTag(null);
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
        if (variableId == BR_FILTER) {
            setFilter((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFilter(@Nullable String filter) {
        this.mFilter = filter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_FILTER);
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
            mDirtyFlags = 0;
        }
        // The mask 0x3 covers both bits: after setFilter the mask is 0x1 and the text updates, and
        // after invalidateAll the mask is 0x2 and the text updates as well.
        if ((dirtyFlags & 0x3L) != 0) {
            // android:text="@{filter}"
            this.chip.setText(mFilter);
        }
    }
}
