/*
 * Typed access to the toolbar and members list of the thread members layout. inflate builds the
 * binding from that layout, with or without a parent, and bind wraps a view already inflated; both
 * go through DataBindingUtil.
 */
package threadbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of the thread members screen: toolbar and the members list.
 */
public abstract class MessagesThreadMembersBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final RecyclerView membersList;

    /**
     * Both views are final and set once here, so they stay the same objects for the binding's
     * lifetime.
     */
    protected MessagesThreadMembersBinding(Object component, View root, int localFieldCount, MaterialToolbar toolbar, RecyclerView membersList) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.membersList = membersList;
    }

    @NonNull
    public static MessagesThreadMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.messages_thread_members_fragment, root, attachToRoot);
    }

    @NonNull
    public static MessagesThreadMembersBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the inflated root stands alone until the caller adds it
        // somewhere.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.messages_thread_members_fragment, null, false);
    }

    public static MessagesThreadMembersBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
