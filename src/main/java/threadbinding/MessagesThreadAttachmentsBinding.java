/*
 * Gives typed access to the two views of the thread attachments layout. The static methods either
 * inflate that layout or wrap a view already inflated from it. In both cases the data binding
 * library supplies the concrete subclass.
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
 * Binding of the thread attachments screen: toolbar and the attachments list.
 */
public abstract class MessagesThreadAttachmentsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final RecyclerView attachmentsList;

    /**
     * The two views are final and set once here, so they stay the same objects for the binding's
     * lifetime.
     */
    protected MessagesThreadAttachmentsBinding(Object component, View root, int localFieldCount, MaterialToolbar toolbar, RecyclerView attachmentsList) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.attachmentsList = attachmentsList;
    }

    @NonNull
    public static MessagesThreadAttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.messages_thread_attachments_fragment, root, attachToRoot);
    }

    @NonNull
    public static MessagesThreadAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root gets no parent layout params and is not attached
        // anywhere.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.messages_thread_attachments_fragment, null, false);
    }

    /**
     * Takes a view that is already inflated, so no layout is inflated here.
     */
    public static MessagesThreadAttachmentsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
