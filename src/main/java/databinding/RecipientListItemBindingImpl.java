/*
 * Concrete binding for a recipient row. It maps the name and role views by id and takes the row
 * itself from slot 0 of the bindings array. setRecipient sets dirty bit 1 and setViewModel sets
 * bit 2, and each notifies its id (142 or 47) and schedules a rebind. executeBindings writes the
 * recipient's name when bit 1 is set, and rebuilds the row's click listener when either bit is
 * set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.rooms.messages.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.models.RecipientUI;

public class RecipientListItemBindingImpl extends RecipientListItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the two text views are looked up by id. The row comes from index 0 of the bindings
        // array, and index 1 is not filled from this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.name_text, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.role_text, 3);
    }

    private long mDirtyFlags = -1;

    public RecipientListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, so index 3 fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RecipientListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] becomes recipientRow, so the click listener goes on the view that
        // mapBindings places at index 0.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 3 is bit 1 (recipient) combined with bit 2 (view model).
            mDirtyFlags = 3L;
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
        // Ids other than 142 and 47 are rejected with false.
        if (142 == variableId) {
            setRecipient((RecipientUI) variable);
            return true;
        }
        if (47 == variableId) {
            setViewModel((MessagesThreadViewModel) variable);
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
    public void setViewModel(@Nullable MessagesThreadViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(47);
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
            dirtyFlags = mDirtyFlags;
            // The flags are swapped out under the lock so a setter racing with the pass is not
            // lost.
            mDirtyFlags = 0;
        }
        RecipientUI recipient = mRecipient;
        MessagesThreadViewModel viewModel = mViewModel;
        // The name updates only when the recipient changes. A null recipient leaves the previous
        // name in place.
        if ((dirtyFlags & 1L) != 0 && recipient != null) {
            this.nameText.setText(recipient.getFullName());
        }
        // The listener depends on both variables. Example: setRecipient(r) then
        // setViewModel(model) leaves the flags at 3, the lambda captures r and model, and a tap
        // calls model.selectRecipient(r). If either is null, the listener is set to null and a tap
        // does nothing.
        if ((dirtyFlags & 3L) != 0) {
            // Final locals let the lambda keep this pass's values, even if the fields are replaced
            // before the row is tapped.
            final RecipientUI row = recipient;
            final MessagesThreadViewModel model = viewModel;
            this.recipientRow.setOnClickListener(row == null || model == null ? null : v -> model.selectRecipient(row));
        }
    }
}
