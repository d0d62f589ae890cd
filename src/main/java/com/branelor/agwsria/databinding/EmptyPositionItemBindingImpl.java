/*
 * Binds an empty image slot so that tapping it asks the editor view model to add an image at that
 * position. Position and view model are stored by their setters, which mark the dirty mask and
 * schedule a rebind. No view text depends on either variable, so executeBindings only clears the
 * mask, and all the behaviour sits in the click listener installed by the constructor.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.widget.ImageView;
import app.imageedit.ImageEditViewModel;

public class EmptyPositionItemBindingImpl extends EmptyPositionItemBinding {
    private static final int BR_POSITION = 103;
    private static final int BR_VIEW_MODEL = 47;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the add-image view is mapped, to slot 1; slot 0 is the root, hence 2 slots.
        sViewsWithIds.put(R.id.add_image, 1);
    }

    private long mDirtyFlags = -1;

    public EmptyPositionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private EmptyPositionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // android:onClick="@{() -> viewModel.requestAddImage(position)}"
        root.setOnClickListener(view -> {
            // Checking mPosition for null before the call avoids unboxing a null Integer when the
            // slot is tapped before it is bound.
            if (mViewModel != null && mPosition != null) {
                mViewModel.requestAddImage(mPosition);
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero mask keeps hasPendingBindings true until the next executeBindings.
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
        // Unknown ids return false, so a generic caller learns that the variable does not apply.
        if (variableId == BR_POSITION) {
            setPosition((Integer) variable);
            return true;
        }
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((ImageEditViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            // The lock pairs with executeBindings, which clears the mask under the same monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_POSITION);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ImageEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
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
        // Nothing in the views depends on the variables, so clearing the mask is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
