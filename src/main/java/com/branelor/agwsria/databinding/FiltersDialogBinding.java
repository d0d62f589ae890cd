/*
 * Declares the typed holder for the filters dialog: apply and reset buttons, a chip group, and the
 * filters view model. The subclass implements setViewModel and wires the buttons to the model.
 * inflate builds the filters_dialog layout through the default binding component.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;
import com.google.android.material.chip.ChipGroup;

import filters.FiltersViewModel;

/** Data binding of layout filters_dialog (FiltersDialog); variable: viewModel. */
public abstract class FiltersDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button bApply;
    @NonNull
    public final Button bReset;
    @NonNull
    public final ChipGroup chipGroup;
    @Nullable
    protected FiltersViewModel mViewModel;

    /**
     * Receives the two buttons and the chip group found by the subclass.
     */
    protected FiltersDialogBinding(Object bindingComponent, View root, int localFieldCount, Button bApply, Button bReset, ChipGroup chipGroup) {
        super(bindingComponent, root, localFieldCount);
        this.bApply = bApply;
        this.bReset = bReset;
        this.chipGroup = chipGroup;
    }

    public abstract void setViewModel(@Nullable FiltersViewModel viewModel);

    @Nullable
    public FiltersViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FiltersDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters for the dialog
        // content.
        return ViewDataBinding.<FiltersDialogBinding>inflateInternal(inflater, R.layout.filters_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
