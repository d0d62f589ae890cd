/*
 * Binds one row for a sent message: the message text (the translation when the message is marked
 * translated), whether the attachments list shows, a formatted timestamp, and an error icon with a
 * failed-to-send line. Each setter stores its variable, sets its own bit in mDirtyFlags (1 for the
 * message, 2 for the view model) and asks for a rebind. executeBindings later takes the flags and
 * clears them under the lock, then writes the views. The view model is stored, but nothing here
 * reads it, so only a message change redraws the row.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.rooms.messages.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.models.MessageUI;

public class SentMessageListItemBindingImpl extends SentMessageListItemBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills: slots 2 to 6. The
     * constructor casts slot 0, the root, to ConstraintLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.message_text, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.attachments_list, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.status_icon, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.status_message, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.timestamp, 6);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then narrows the value to 3.
     */
    private long mDirtyFlags = -1;

    public SentMessageListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 7 slots, enough for indices 0 to 6 as used by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SentMessageListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[2], (RecyclerView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        setRootTag(root);
        // Marks both variables dirty, so the first binding pass runs even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 3 is the message bit 1 OR the view-model bit 2.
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
        // Variable id 141 goes to setMessage and 47 to setViewModel; any other id returns false
        // and changes nothing.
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
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a bit set during a pass is kept for the next pass instead of being lost.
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
            // Copying the flags and then zeroing them means a setter that runs during the view
            // writes leaves fresh bits, and those cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageUI message = mMessage;
        MessagesThreadViewModel viewModel = mViewModel;
        // Only the message bit is checked, so a view-model change alone writes nothing. A null
        // message leaves the views as the last message left them.
        if ((dirtyFlags & 1L) != 0 && message != null) {
            String shown = message.isTranslated() ? message.getContentTranslation() : message.getContent();
            this.messageText.setText(shown != null ? shown : message.getContent());
            // Visibility follows the original content, not the text shown. A message with empty
            // content stays hidden even if it has a translation.
            this.messageText.setVisibility(message.getContent().isEmpty() ? View.GONE : View.VISIBLE);
            // A recycled row keeps the attachments of the message it showed before; only a message with attachments shows the list.
            this.attachmentsList.setVisibility(message.getMessageAttachments().isEmpty() ? View.GONE : View.VISIBLE);
            this.timestamp.setText(attachments.MessageTimestampFormat.format(message.getCreatedAt()));
            // Only a failed message shows the error icon and the retry line; a sending or sent one shows neither.
            boolean failed = message.getStatus() == MessageUI.STATUS_FAILED;
            // The icon and the status text are written on every pass; only their visibility
            // depends on the failed status.
            this.statusIcon.setImageResource(com.branelor.agwsria.R.drawable.ic_error);
            this.statusIcon.setVisibility(failed ? View.VISIBLE : View.GONE);
            this.statusMessage.setText(com.branelor.agwsria.R.string.message_failed_to_send);
            this.statusMessage.setVisibility(failed ? View.VISIBLE : View.GONE);
        }
    }
}
