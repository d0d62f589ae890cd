/*
 * Base binding of the athletics screen. It stores the located views, including the included
 * no-network layout as its own NoNetworkViewBinding, and the view model variable typed as
 * NavigationViewModel. The generated subclass checks that variable for AthleticsViewModel before
 * reading the no-network state. inflate and bind all go through DataBindingUtil for the
 * athletics_fragment layout.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.helpers.NavigationViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of the athletics screen: toolbar, app bar, filter button, the paged list and the offline notice.
 */
public abstract class AthleticsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final Button filterButton;
    @NonNull
    public final RecyclerView rvAthletics;
    /**
     * A nested binding rather than a view; the subclass shows and hides its root.
     */
    @NonNull
    public final NoNetworkViewBinding noNetworkContainer;
    @NonNull
    public final TextView articleNonetworkTitle;
    /**
     * Written only by the subclass's setViewModel, which also marks the binding dirty.
     */
    @Nullable
    protected NavigationViewModel mViewModel;

    protected AthleticsBinding(Object component, View root, int localFieldCount, AppBarLayout appBar, MaterialToolbar toolbar, Button filterButton, RecyclerView rvAthletics, NoNetworkViewBinding noNetworkContainer, TextView articleNonetworkTitle) {
        super(component, root, localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.filterButton = filterButton;
        this.rvAthletics = rvAthletics;
        this.noNetworkContainer = noNetworkContainer;
        this.articleNonetworkTitle = articleNonetworkTitle;
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AthleticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.athletics_fragment, root, attachToRoot);
    }

    /**
     * No parent and no attaching; the caller adds the root itself.
     */
    @NonNull
    public static AthleticsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.athletics_fragment, null, false);
    }

    /**
     * Returns a binding already attached to the view if there is one; a view not inflated from a
     * binding layout makes DataBindingUtil throw IllegalArgumentException.
     */
    public static AthleticsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
