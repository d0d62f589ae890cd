/*
 * Declares the views of a received message row and two variables, a MessageUI and a
 * MessagesThreadViewModel; a concrete binding supplies their setters. Instances come from inflate
 * or bind through DataBindingUtil. The getters return whatever the last setter call stored, so a
 * reused row reports the message it was most recently given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.rooms.messages.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.models.MessageUI;

/**
 * Binding of a received message row: sender avatar and name, the bubble with text and attachments, the time and the options button.
 */
public abstract class ReceivedMessageListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView senderAvatar;
    @NonNull
    public final TextView senderName;
    @NonNull
    public final LinearLayout messageBubble;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final RecyclerView attachmentsList;
    @NonNull
    public final TextView timestamp;
    @NonNull
    public final ImageButton bOptions;
    /**
     * This is null until setMessage is called, and null again if the setter is given null. The
     * concrete binding skips all view updates while it is null.
     */
    @Nullable
    protected MessageUI mMessage;
    /**
     * Kept next to the message so the row can reach the thread's view model; the concrete binding
     * reads it but writes no view from it.
     */
    @Nullable
    protected MessagesThreadViewModel mViewModel;

    protected ReceivedMessageListItemBinding(Object component, View root, int localFieldCount, ImageView senderAvatar, TextView senderName, LinearLayout messageBubble, TextView messageText, RecyclerView attachmentsList, TextView timestamp, ImageButton bOptions) {
        super(component, root, localFieldCount);
        this.senderAvatar = senderAvatar;
        this.senderName = senderName;
        this.messageBubble = messageBubble;
        this.messageText = messageText;
        this.attachmentsList = attachmentsList;
        this.timestamp = timestamp;
        this.bOptions = bOptions;
    }

    /**
     * The concrete version stores the message, sets its dirty bit and schedules a rebind, so the
     * views change on the next pass rather than at once.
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
    public static ReceivedMessageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.received_message_list_item, root, attachToRoot);
    }

    @NonNull
    public static ReceivedMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.received_message_list_item, null, false);
    }

    public static ReceivedMessageListItemBinding bind(@NonNull View view) {
        // For a view already inflated from received_message_list_item; the cast holds only for
        // that layout.
        return DataBindingUtil.bind(view);
    }
}
