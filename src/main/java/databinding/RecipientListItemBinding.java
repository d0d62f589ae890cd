/*
 * Declares the views of a recipient row, the row plus its name and role texts, along with the
 * RecipientUI and MessagesThreadViewModel variables a concrete binding fills. The concrete binding
 * writes the name and, once both variables are set, makes a tap on the row call selectRecipient on
 * the view model. Instances come from inflate or bind through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.rooms.messages.MessagesThreadViewModel;
import com.branelor.rooms.message_thread.ui.models.RecipientUI;

/**
 * Binding of a recipient search row: name and role; a tap picks the recipient for the new thread.
 */
public abstract class RecipientListItemBinding extends ViewDataBinding {
    /**
     * The clickable row; the concrete binding sets or clears its click listener here.
     */
    @NonNull
    public final LinearLayout recipientRow;
    @NonNull
    public final TextView nameText;
    /**
     * The concrete binding never writes this view.
     */
    @NonNull
    public final TextView roleText;
    /**
     * Null until setRecipient is called. While it is null the row has no click listener.
     */
    @Nullable
    protected RecipientUI mRecipient;
    /**
     * The row's click handler calls selectRecipient on this view model, so the row is inert until
     * it is set.
     */
    @Nullable
    protected MessagesThreadViewModel mViewModel;

    protected RecipientListItemBinding(Object component, View root, int localFieldCount, LinearLayout recipientRow, TextView nameText, TextView roleText) {
        super(component, root, localFieldCount);
        this.recipientRow = recipientRow;
        this.nameText = nameText;
        this.roleText = roleText;
    }

    public abstract void setRecipient(@Nullable RecipientUI recipient);

    @Nullable
    public RecipientUI getRecipient() {
        return mRecipient;
    }

    public abstract void setViewModel(@Nullable MessagesThreadViewModel viewModel);

    @Nullable
    public MessagesThreadViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RecipientListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.recipient_list_item, root, attachToRoot);
    }

    @NonNull
    public static RecipientListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.recipient_list_item, null, false);
    }

    public static RecipientListItemBinding bind(@NonNull View view) {
        // For a view already inflated from recipient_list_item; the cast holds only for that
        // layout.
        return DataBindingUtil.bind(view);
    }
}
