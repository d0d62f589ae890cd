/*
 * Declares the live feed screen's binding: a toolbar, the list of entries and an empty-state text,
 * plus a NavigationViewModel variable. setViewModel is abstract; the subclass stores the model and
 * schedules a rebind, and getViewModel returns it. inflate and bind obtain the binding for
 * live_feed_fragment through DataBindingUtil.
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
 * Binding of the live feed: toolbar with the filter menu, the album list and the empty view.
 */
public abstract class LiveFeedBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A plain TextView. The binding itself never changes its visibility.
     */
    @NonNull
    public final TextView emptyView;
    @Nullable
    protected NavigationViewModel mViewModel;

    /**
     * Views arrive already cast. A layout whose ids map to different view types fails at the
     * subclass cast, before this constructor runs.
     */
    protected LiveFeedBinding(Object component, View root, int localFieldCount, MaterialToolbar toolbar, RecyclerView recyclerView, TextView emptyView) {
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
    public static LiveFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.live_feed_fragment, root, attachToRoot);
    }

    @NonNull
    public static LiveFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.live_feed_fragment, null, false);
    }

    public static LiveFeedBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
