/*
 * Concrete binding for the unable-to-save dialog: it finds the three tagged views and hands them
 * to the base fields. It has no variables, so a binding pass only clears the dirty bit and writes
 * nothing into the views. The text and listeners of those views are not set here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.agwsria.R;
import com.google.android.material.button.MaterialButton;

public class UnableToSaveDialogBindingImpl extends UnableToSaveDialogBinding {
    /**
     * This is the only dirty bit, since the dialog has no variable of its own to track.
     */
    private static final long DIRTY_ALL = 0x1L;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These fill slots 1 to 3 of the four-slot bindings array, in the order the base
        // constructor expects: message, continue button, back button.
        sViewsWithIds.put(R.id.message_text, 1);
        sViewsWithIds.put(R.id.continue_btn, 2);
        sViewsWithIds.put(R.id.back_to_classroom, 3);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public UnableToSaveDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private UnableToSaveDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = DIRTY_ALL;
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
        // No variable id is accepted.
        return false;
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
    }
}
