/*
 * Binds a layout with no variables and no expressions. The static table maps the toolbar and list
 * ids to slots 1 and 2, and the constructor finds those views and hands them to the parent. The
 * dirty flags only record whether a rebind was requested.
 */
package threadbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

public class MessagesThreadAttachmentsBindingImpl extends MessagesThreadAttachmentsBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.toolbar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.attachments_list, 2);
    }

    /**
     * Starts non-zero, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public MessagesThreadAttachmentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped, with indices 1 and 2 taken from the table; the private
        // constructor casts exactly those two.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MessagesThreadAttachmentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialToolbar) bindings[1], (RecyclerView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // No variables exist, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does, since nothing is bound.
            mDirtyFlags = 0;
        }
    }
}
