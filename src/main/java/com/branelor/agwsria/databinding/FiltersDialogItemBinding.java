/*
 * Declares the typed holder for one filter chip, whose root is the chip itself, with the filter
 * text as its only variable. The subclass implements setFilter, and getFilter reads the field it
 * writes. inflate builds filters_dialog_item through the default binding component.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;
import com.google.android.material.chip.Chip;

/** Data binding of layout filters_dialog_item (one filter chip); variable: filter. */
public abstract class FiltersDialogItemBinding extends ViewDataBinding {
    @NonNull
    public final Chip chip;
    @Nullable
    protected String mFilter;

    /**
     * Receives the chip, which is also the root view.
     */
    protected FiltersDialogItemBinding(Object bindingComponent, View root, int localFieldCount, Chip chip) {
        super(bindingComponent, root, localFieldCount);
        this.chip = chip;
    }

    public abstract void setFilter(@Nullable String filter);

    @Nullable
    public String getFilter() {
        return mFilter;
    }

    @NonNull
    public static FiltersDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a parent only lends layout parameters, so the caller can add
        // the chip to a group itself.
        return ViewDataBinding.<FiltersDialogItemBinding>inflateInternal(inflater, R.layout.filters_dialog_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
