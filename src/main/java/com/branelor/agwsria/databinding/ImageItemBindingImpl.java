/*
 * Implements the image-item binding, where the whole item is a tap target and the selection state
 * sets how the image is drawn. Each setter stores its variable, marks bit 0x1 and requests a
 * rebind. executeBindings then clears the flags and reads mImageEdit's selected flag to set the
 * root's selected state and the image alpha. The click listener and the rebind both read the
 * fields at the moment they run, so the setters can be called in any order.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.widget.ImageView;
import app.imageedit.ImageEdit;
import app.imageedit.ImageEditViewModel;

public class ImageItemBindingImpl extends ImageItemBinding {
    /**
     * Ids that setVariable routes to the two setters; any other id returns false.
     */
    private static final int BR_IMAGE_EDIT = 102;
    private static final int BR_VIEW_MODEL = 47;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
    }

    private long mDirtyFlags = -1;

    public ImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // android:onClick="@{() -> viewModel.selectImage(imageEdit)}"
        root.setOnClickListener(view -> {
            if (mViewModel != null) {
                mViewModel.selectImage(mImageEdit);
            }
        });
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
        if (variableId == BR_IMAGE_EDIT) {
            setImageEdit((ImageEdit) variable);
            return true;
        }
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((ImageEditViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setImageEdit(@Nullable ImageEdit imageEdit) {
        this.mImageEdit = imageEdit;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_IMAGE_EDIT);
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
        // The dirty bits are cleared but never tested, so every pass re-applies the selection from
        // mImageEdit, and a null item counts as unselected.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The selected image is drawn fully opaque, the others dimmed.
        boolean selected = mImageEdit != null && mImageEdit.getSelected();
        getRoot().setSelected(selected);
        // For example, getSelected() true gives alpha 1 and a selected root, while false or no
        // item gives 0.6. A change to the flag inside an existing ImageEdit shows only after
        // setImageEdit or invalidateAll.
        this.imageView.setAlpha(selected ? 1f : 0.6f);
    }
}
