/*
 * Declares the home screen's binding: the pull-to-refresh container, the menu and navigation
 * views, the events list with its tab layout, and the combined feed list. It also holds two
 * variables, a NavigationViewModel and a State. The setters are abstract; the subclass records the
 * value and schedules a rebind, and the getters return the stored fields. inflate and bind obtain
 * the concrete binding for home_fragment through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.core.State;
import app.helpers.NavigationViewModel;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the school home: pull to refresh, the menu, the events carousel with its page dots and the feed cards.
 */
public abstract class HomeBinding extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Typed as a plain ViewGroup, so callers get no container-specific methods through this field.
     */
    @NonNull
    public final ViewGroup menuView;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final RecyclerView rvCombinedFeedEvents;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RecyclerView combinedRecycler;
    @Nullable
    protected NavigationViewModel mViewModel;
    /**
     * Accepts a State of any type parameter. The binding only stores it and hands it back through
     * getState.
     */
    @Nullable
    protected State<?> mState;

    /**
     * The subclass passes the root view itself as swipeRefresh, so the refresh container is the
     * layout's top-level view.
     */
    protected HomeBinding(Object component, View root, int localFieldCount, SwipeRefreshLayout swipeRefresh, ViewGroup menuView, NavigationView navigationView, RecyclerView rvCombinedFeedEvents, TabLayout tabLayout, RecyclerView combinedRecycler) {
        super(component, root, localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.menuView = menuView;
        this.navigationView = navigationView;
        this.rvCombinedFeedEvents = rvCombinedFeedEvents;
        this.tabLayout = tabLayout;
        this.combinedRecycler = combinedRecycler;
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setState(@Nullable State<?> state);

    @Nullable
    public State<?> getState() {
        return mState;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.home_fragment, root, attachToRoot);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view gets no layout parameters until it is added
        // to a container.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.home_fragment, null, false);
    }

    public static HomeBinding bind(@NonNull View view) {
        // Binds a home_fragment view that is already inflated. The result is whatever binding
        // DataBindingUtil associates with that view.
        return DataBindingUtil.bind(view);
    }
}
