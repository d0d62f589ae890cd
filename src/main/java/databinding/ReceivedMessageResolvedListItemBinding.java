/*
 * Declares the two text views of a resolved received-message row and the message and view-model
 * variables that feed them. The concrete binding needs both variables before it writes anything.
 * The resolved date comes from the message's flag details, and the formatting comes from
 * MessagesThreadViewModel. Instances come from inflate or bind through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.rooms.messages.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.models.MessageUI;

/**
 * Binding of a received message whose flag was resolved: the removed-message line and when the flag was resolved.
 */
public abstract class ReceivedMessageResolvedListItemBinding extends ViewDataBinding {
    /**
     * The concrete binding never writes this view, so its text is whatever the layout gives it.
     */
    @NonNull
    public final TextView resolvedText;
    @NonNull
    public final TextView resolvedAtText;
    /**
     * Setting the message alone does not show the resolved time; the view model must be set too.
     */
    @Nullable
    protected MessageUI mMessage;
    /**
     * Supplies formatResolvedAt, which the concrete binding uses to turn the flag's resolved time
     * into text.
     */
    @Nullable
    protected MessagesThreadViewModel mViewModel;

    protected ReceivedMessageResolvedListItemBinding(Object component, View root, int localFieldCount, TextView resolvedText, TextView resolvedAtText) {
        super(component, root, localFieldCount);
        this.resolvedText = resolvedText;
        this.resolvedAtText = resolvedAtText;
    }

    public abstract void setMessage(@Nullable MessageUI message);

    @Nullable
    public MessageUI getMessage() {
        return mMessage;
    }

    /**
     * The concrete version sets dirty bit 2, so a later model swap rewrites the resolved time for
     * the current message.
     */
    public abstract void setViewModel(@Nullable MessagesThreadViewModel viewModel);

    @Nullable
    public MessagesThreadViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ReceivedMessageResolvedListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters; the row is attached only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.received_message_resolved_list_item, root, attachToRoot);
    }

    @NonNull
    public static ReceivedMessageResolvedListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.received_message_resolved_list_item, null, false);
    }

    public static ReceivedMessageResolvedListItemBinding bind(@NonNull View view) {
        // For a view already inflated from received_message_resolved_list_item; the cast holds
        // only for that layout.
        return DataBindingUtil.bind(view);
    }
}
