/*
 * Holds the name and role views of the members_list_item layout and the recipient bound to it, and
 * exposes the inflate and bind entry points. DataBindingUtil picks the concrete subclass, whose
 * setRecipient stores the recipient and schedules the rebind that writes the name.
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
import com.branelor.rooms.message_thread.ui.models.RecipientUI;

/**
 * Binding of a thread member row: name and role (the adapter writes the role line).
 */
public abstract class MembersListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView roleText;
    /**
     * Null until setRecipient runs. The subclass reads only the full name from it.
     */
    @Nullable
    protected RecipientUI mRecipient;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding, which sizes its observer slots from
     * it.
     */
    protected MembersListItemBinding(Object component, View root, int localFieldCount, TextView nameText, TextView roleText) {
        super(component, root, localFieldCount);
        this.nameText = nameText;
        this.roleText = roleText;
    }

    public abstract void setRecipient(@Nullable RecipientUI recipient);

    @Nullable
    public RecipientUI getRecipient() {
        return mRecipient;
    }

    /**
     * attachToRoot false leaves adding the row to root to the caller, as RecyclerView requires for
     * item views.
     */
    @NonNull
    public static MembersListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.members_list_item, root, attachToRoot);
    }

    @NonNull
    public static MembersListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.members_list_item, null, false);
    }

    /**
     * Reuses a view already inflated from members_list_item.
     */
    public static MembersListItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
