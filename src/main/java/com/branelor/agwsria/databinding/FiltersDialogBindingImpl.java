/*
 * Binds the filters dialog buttons to the view model. Apply publishes the currently chosen filter
 * id through the model's event. Reset clears the chosen id and then publishes null. Both listeners
 * read the view model at tap time, so taps before setViewModel do nothing. The dirty mask follows
 * the same set-and-clear pattern as the other bindings, with no view written on rebind.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import com.google.android.material.chip.ChipGroup;

import filters.FiltersViewModel;

public class FiltersDialogBindingImpl extends FiltersDialogBinding {
    /** BR id of the variable "viewModel". */
    public static final int BR_VIEW_MODEL = 47;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the LinearLayout root, and slots 1 to 3 hold these views, hence 4 slots.
        sViewsWithIds.put(R.id.b_apply, 1);
        sViewsWithIds.put(R.id.b_reset, 2);
        sViewsWithIds.put(R.id.chip_group, 3);
    }

    private long mDirtyFlags = -1;

    public FiltersDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FiltersDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (ChipGroup) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // android:onClick="@{() -> viewModel.event.setValue(viewModel.filterId)}"
        this.bApply.setOnClickListener(view -> {
            // A local copy keeps the null check and both calls on the same model.
            FiltersViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // Forwards the current filter id unchanged; when none is chosen, observers of the
                // event receive null.
                viewModel.getEvent().setValue(viewModel.getFilterId().getValue());
            }
        });
        // android:onClick="@{() -> viewModel.event.setValue(null)}": no filter chosen
        this.bReset.setOnClickListener(view -> {
            FiltersViewModel viewModel = mViewModel;
            if (viewModel != null) {
                // The selection is cleared before the event fires, so an observer that reads
                // filterId on the event already sees null.
                viewModel.getFilterId().setValue(null);
                viewModel.getEvent().setValue(null);
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 asks for a full refresh and keeps hasPendingBindings true until
            // executeBindings.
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
        // Any other id returns false.
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((FiltersViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FiltersViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Guarded by the same monitor that executeBindings uses to clear the mask.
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
        // No view reads the model, so the pass only clears the mask.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
