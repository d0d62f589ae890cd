/*
 * Binding for insert_link_dialog_fragment that binds nothing. It locates the link input and
 * confirm button, refuses every variable and ignores field changes, and executeBindings only
 * clears the pending flag.
 */
package linkdialogs;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;
import com.google.android.material.button.MaterialButton;
import app.attachments.LinkInput;

public class InsertLinkDialogBindingImpl extends InsertLinkDialogBinding {

    /**
     * Three slots for mapBindings: the root at 0, then the two ids in the order the constructor
     * casts them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.link_input, 1);
        sViewsWithIds.put(R.id.confirm_button, 2);
    }

    private long mDirtyFlags = -1;

    public InsertLinkDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private InsertLinkDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields. Clearing the root's tag and then calling setRootTag leaves the root
        // tagged for this binding alone.
        super(bindingComponent, root, 0, (LinkInput) bindings[1], (MaterialButton) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single pending pass; requestRebind schedules it.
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
