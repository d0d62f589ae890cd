/*
 * Declares the views of a sent message row and the MessageUI and MessagesThreadViewModel variables
 * a concrete binding fills. Compared with the received row, it has no sender avatar, name or
 * options button, and it adds a status icon and status message. Instances come from inflate or
 * bind through DataBindingUtil, and the getters return whatever the last setter call stored.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.rooms.messages.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.models.MessageUI;

/**
 * Binding of a message the user sent: text, attachments, send status and time.
 */
public abstract class SentMessageListItemBinding extends ViewDataBinding {
    /**
     * The row's container layout, kept as a field so callers can reach it directly.
     */
    @NonNull
    public final ConstraintLayout layoutConstrain;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final RecyclerView attachmentsList;
    /**
     * Sits next to statusMessage to show the message's send status.
     */
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusMessage;
    @NonNull
    public final TextView timestamp;
    /**
     * Null until setMessage is called, and null again if the setter is given null.
     */
    @Nullable
    protected MessageUI mMessage;
    /**
     * Held next to the message so the row can reach the thread's view model.
     */
    @Nullable
    protected MessagesThreadViewModel mViewModel;

    protected SentMessageListItemBinding(Object component, View root, int localFieldCount, ConstraintLayout layoutConstrain, TextView messageText, RecyclerView attachmentsList, ImageView statusIcon, TextView statusMessage, TextView timestamp) {
        super(component, root, localFieldCount);
        this.layoutConstrain = layoutConstrain;
        this.messageText = messageText;
        this.attachmentsList = attachmentsList;
        this.statusIcon = statusIcon;
        this.statusMessage = statusMessage;
        this.timestamp = timestamp;
    }

    /**
     * Implementations decide when the new message reaches the views; the field alone does not
     * update them.
     */
    public abstract void setMessage(@Nullable MessageUI message);

    @Nullable
    public MessageUI getMessage() {
        return mMessage;
    }

    public abstract void setViewModel(@Nullable MessagesThreadViewModel viewModel);

    @Nullable
    public MessagesThreadViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SentMessageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters; the row is attached only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.sent_message_list_item, root, attachToRoot);
    }

    @NonNull
    public static SentMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.sent_message_list_item, null, false);
    }

    public static SentMessageListItemBinding bind(@NonNull View view) {
        // For a view already inflated from sent_message_list_item; the cast holds only for that
        // layout.
        return DataBindingUtil.bind(view);
    }
}
