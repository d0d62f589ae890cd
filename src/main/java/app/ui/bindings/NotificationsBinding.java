/*
 * Abstract binding for the notifications screen layout, exposing its toolbar, list,
 * pull-to-refresh container and empty-results label, plus the NotificationsViewModel a subclass
 * binds. The super call reserves two local observable fields, which the implementation uses for
 * the view model's class item and events LiveData.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import notifications.NotificationsViewModel;

import com.google.android.material.textview.MaterialTextView;

public abstract class NotificationsBinding extends ViewDataBinding {
    public final MaterialTextView emptyResults;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    /**
     * Set through setViewModel; the implementation reads it both when binding and when a refresh
     * fires, and allows it to be null in both cases.
     */
    public NotificationsViewModel viewModel;

    public NotificationsBinding(Object bindingComponent, View view, Toolbar toolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialTextView materialTextView) {
        super(bindingComponent, view, 2);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.emptyResults = materialTextView;
    }

    public abstract void setViewModel(NotificationsViewModel viewModel);
}
