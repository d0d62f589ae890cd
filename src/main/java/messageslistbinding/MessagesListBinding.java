/*
 * Abstract data binding for the messages list layout. It exposes the toolbar, the threads recycler
 * and the new-message button, plus a nullable NavigationViewModel variable. The static inflate and
 * bind methods go through DataBindingUtil, which creates the concrete binding for
 * messages_list_fragment.
 */
package messageslistbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.helpers.NavigationViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of the messages list screen: toolbar, the threads list and the new-message button.
 */
public abstract class MessagesListBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final RecyclerView messagesRecycler;
    @NonNull
    public final FloatingActionButton sendButton;
    /**
     * Written only through the subclass's setViewModel, so getViewModel returns null until then.
     */
    @Nullable
    protected NavigationViewModel mViewModel;

    /**
     * Subclasses pass in views they have already resolved. localFieldCount is the number of
     * observable fields the binding tracks.
     */
    protected MessagesListBinding(Object component, View root, int localFieldCount, MaterialToolbar toolbar, RecyclerView messagesRecycler, FloatingActionButton sendButton) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.messagesRecycler = messagesRecycler;
        this.sendButton = sendButton;
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MessagesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot behaves as it does in LayoutInflater: with false, root only supplies layout
        // params.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.messages_list_fragment, root, attachToRoot);
    }

    @NonNull
    public static MessagesListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no layout params from a container.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.messages_list_fragment, null, false);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static MessagesListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
