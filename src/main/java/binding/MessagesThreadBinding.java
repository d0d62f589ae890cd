/*
 * Abstract binding for messages_thread_fragment that exposes its nine views as non-null final
 * fields and offers static inflate and bind helpers through DataBindingUtil. It declares no layout
 * variables, so the screen reaches the views directly and fills them in code;
 * MessagesThreadBindingImpl finds the views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;

/**
 * Binding of the message thread screen: toolbar with the thread name and role, the recipient picker of a new thread, the messages and the sender box.
 */
public abstract class MessagesThreadBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView threadNameText;
    @NonNull
    public final TextView participantTypeText;
    @NonNull
    public final LinearLayout recipientsGroup;
    @NonNull
    public final ChipGroup recipientsChipGroup;
    @NonNull
    public final AppCompatEditText recipientInput;
    @NonNull
    public final RecyclerView recipientsList;
    /**
     * A separate list from recipientsList: the messages and the recipient suggestions are two
     * RecyclerViews, and each needs its own adapter.
     */
    @NonNull
    public final RecyclerView messagesList;
    @NonNull
    public final SenderCenterBox senderBox;

    /**
     * Views are passed by position. Parameters of the same type, the two TextViews and the two
     * RecyclerViews, can be swapped without a compile error, and each would then bind to the
     * other's view.
     */
    protected MessagesThreadBinding(Object component, View root, int localFieldCount, MaterialToolbar toolbar, TextView threadNameText, TextView participantTypeText, LinearLayout recipientsGroup, ChipGroup recipientsChipGroup, AppCompatEditText recipientInput, RecyclerView recipientsList, RecyclerView messagesList, SenderCenterBox senderBox) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.threadNameText = threadNameText;
        this.participantTypeText = participantTypeText;
        this.recipientsGroup = recipientsGroup;
        this.recipientsChipGroup = recipientsChipGroup;
        this.recipientInput = recipientInput;
        this.recipientsList = recipientsList;
        this.messagesList = messagesList;
        this.senderBox = senderBox;
    }

    @NonNull
    public static MessagesThreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root at once; a fragment that returns the
        // view from onCreateView passes false.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.messages_thread_fragment, root, attachToRoot);
    }

    @NonNull
    public static MessagesThreadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_ attributes on the root are not applied until it is placed in a
        // container.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.messages_thread_fragment, null, false);
    }

    public static MessagesThreadBinding bind(@NonNull View view) {
        // Returns the binding already tied to the view when one exists, so calling this twice on
        // the same root gives the same object.
        return DataBindingUtil.bind(view);
    }
}
