/*
 * Binds the choose-input-photo layout, which has no variables. The constructor pulls the camera
 * and gallery option views out of the inflated tree and hands them to the base class. The dirty
 * flags only record whether the first rebind has run, and executeBindings writes nothing to the
 * views; it just clears them.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import android.widget.TextView;

public class FragmentChooseInputPhotoBindingImpl extends FragmentChooseInputPhotoBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills: camera_option goes to slot 1 and
     * gallery_option to slot 2, which the private constructor casts to TextView in that order.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_option, 1);
        sViewsWithIds.put(R.id.gallery_option, 2);
    }

    private long mDirtyFlags = -1;

    public FragmentChooseInputPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentChooseInputPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Runs after the tag on slot 0's view has been cleared, and stores this binding on the
        // root view.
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

        // The layout declares no variables, so every id is refused with false.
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
