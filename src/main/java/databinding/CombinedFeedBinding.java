/*
 * Holds the toolbar, list and empty-text views of the combined_feed_fragment layout, together with
 * the NavigationViewModel bound to it. Callers get an instance from one of the inflate methods, or
 * from bind on a view that already exists. The concrete subclass fills the view fields in its
 * constructor and stores the view model through setViewModel, which getViewModel reads back.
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
import androidx.recyclerview.widget.RecyclerView;
import app.helpers.NavigationViewModel;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of the combined feed: toolbar with the filter menu, the paged list and the empty view.
 */
public abstract class CombinedFeedBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;
    /**
     * Written only by the subclass's setViewModel. It stays null until that call, so getViewModel
     * may return null.
     */
    @Nullable
    protected NavigationViewModel mViewModel;

    protected CombinedFeedBinding(Object component, View root, int localFieldCount, MaterialToolbar toolbar, RecyclerView recyclerView, TextView emptyView) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CombinedFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id decides which concrete binding is built. With attachToRoot false, root
        // only supplies layout parameters and the caller must add the view itself.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.combined_feed_fragment, root, attachToRoot);
    }

    @NonNull
    public static CombinedFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater ignores the layout parameters declared on the layout's
        // root view.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.combined_feed_fragment, null, false);
    }

    /**
     * Only meaningful for a view inflated from this layout; DataBindingUtil.bind returns the
     * binding for that view.
     */
    public static CombinedFeedBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
