/*
 * Declares the typed holder for the events screen: the root container, app bar, toolbar, month
 * calendar, events list and an empty-state text, plus a navigation view model. The subclass
 * implements setViewModel, and getViewModel reads the field it writes. The inflate and bind
 * helpers go through DataBindingUtil, which picks the concrete binding class for the
 * events_fragment layout.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.helpers.NavigationViewModel;
import com.branelor.calendar.ui.CalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of the events screen: toolbar with the calendar and filter menu, app bar, month calendar and the paged list.
 */
public abstract class EventsBinding extends ViewDataBinding {
    /**
     * The layout root itself, passed in from slot 0 of the bindings array.
     */
    @NonNull
    public final ViewGroup container;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final RecyclerView rvEventsList;
    @NonNull
    public final android.widget.TextView emptyView;
    @Nullable
    protected NavigationViewModel mViewModel;

    /**
     * Receives the views in the order the subclass pulls them from its bindings array.
     */
    protected EventsBinding(Object component, View root, int localFieldCount, ViewGroup container, AppBarLayout appBar, MaterialToolbar toolbar, CalendarView calendarView, RecyclerView rvEventsList, android.widget.TextView emptyView) {
        super(component, root, localFieldCount);
        this.container = container;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.calendarView = calendarView;
        this.rvEventsList = rvEventsList;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EventsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil looks up the binding class registered for events_fragment and returns
        // its instance.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.events_fragment, root, attachToRoot);
    }

    @NonNull
    public static EventsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.events_fragment, null, false);
    }

    public static EventsBinding bind(@NonNull View view) {
        // The binding class is resolved from the layout the view was inflated from.
        return DataBindingUtil.bind(view);
    }
}
