/*
 * Concrete binding for the empty layout: it tags its root and keeps a dirty mask. On rebind it
 * only clears that mask, since there are no views or variables to update.
 */
package appbindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;

public class EmptyBindingImpl extends EmptyBinding {

    /**
     * Starts all ones, but the constructor's invalidateAll narrows it to 0x1 at once.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, so nothing is observed and onFieldChange always reports no change.
        super(bindingComponent, root, 0);
        root.setTag(R.id.dataBinding, this);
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
        // There are no variables, so every id is refused.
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
