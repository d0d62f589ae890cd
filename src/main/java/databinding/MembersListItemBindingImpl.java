/*
 * Concrete members_list_item binding that finds the two text views, tracks whether the recipient
 * changed and, in executeBindings, writes the recipient's full name into nameText. setVariable
 * routes id 142 to setRecipient, which sets bit 1 and requests a rebind. The binding pass copies
 * and clears the flags under the lock before reading mRecipient.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.rooms.message_thread.ui.models.RecipientUI;

public class MembersListItemBindingImpl extends MembersListItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.name_text, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.role_text, 2);
    }

    private long mDirtyFlags = -1;

    public MembersListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MembersListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is not kept as a field.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit covers both a new recipient and a full invalidation.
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
        if (142 == variableId) {
            setRecipient((RecipientUI) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setRecipient(@Nullable RecipientUI recipient) {
        this.mRecipient = recipient;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then clearing inside the lock means a setRecipient during the pass sets
            // a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecipientUI recipient = mRecipient;
        // Example: setRecipient(r) sets bit 1, and the pass sees it and writes r.getFullName(). A
        // null recipient writes nothing, so nameText keeps its previous text. roleText is never
        // touched here.
        if ((dirtyFlags & 1L) != 0 && recipient != null) {
            this.nameText.setText(recipient.getFullName());
        }
    }
}
