/*
 * Concrete binding for the received message row. The constructor finds the seven views by id and
 * marks everything dirty. setMessage and setViewModel each set their own dirty bit (1 and 2),
 * notify listeners of ids 141 and 47, and schedule a rebind. executeBindings then writes the
 * sender's full name, the visibility of the attachment list and a formatted timestamp, but only
 * when bit 1 is set and a message is present. The view model is read into a local and applied to
 * no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.rooms.messages.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.models.MessageUI;

public class ReceivedMessageListItemBindingImpl extends ReceivedMessageListItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the casts in the private constructor; for example, b_options in
        // slot 7 becomes the ImageButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.sender_avatar, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.sender_name, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.message_bubble, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.message_text, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.attachments_list, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.timestamp, 6);
        sViewsWithIds.put(com.branelor.agwsria.R.id.b_options, 7);
    }

    /**
     * All bits start set, so the binding counts as pending from construction until the first pass.
     */
    private long mDirtyFlags = -1;

    public ReceivedMessageListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ReceivedMessageListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (RecyclerView) bindings[5], (TextView) bindings[6], (ImageButton) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 3 is bit 1 (message) combined with bit 2 (view model), so both variables
            // count as changed.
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
        // Ids other than 141 and 47 are rejected with false, and no field changes.
        if (141 == variableId) {
            setMessage((MessageUI) variable);
            return true;
        }
        if (47 == variableId) {
            setViewModel((MessagesThreadViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMessage(@Nullable MessageUI message) {
        this.mMessage = message;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(141);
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
            // The flags are swapped out under the lock, so a setter racing with this pass keeps
            // its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageUI message = mMessage;
        MessagesThreadViewModel viewModel = mViewModel;
        // Example: after only setViewModel the flags are 2, and 2 & 1 is 0, so the row keeps its
        // texts. After setMessage(null), bit 1 is set but the null check skips the block, so the
        // previous message's name, time and attachment visibility stay on screen.
        if ((dirtyFlags & 1L) != 0 && message != null) {
            // The text itself is set by the adapter, which picks the translation when one is shown.
            this.senderName.setText(message.getCreatedBy().getFullName());
            // A recycled row keeps the attachments of the message it showed before; only a message with attachments shows the list.
            this.attachmentsList.setVisibility(message.getMessageAttachments().isEmpty() ? View.GONE : View.VISIBLE);
            // The time is formatted from getCreatedAt by MessageTimestampFormat, not through the
            // view model.
            this.timestamp.setText(attachments.MessageTimestampFormat.format(message.getCreatedAt()));
        }
    }
}
