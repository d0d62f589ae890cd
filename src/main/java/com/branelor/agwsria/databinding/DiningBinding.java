/*
 * Holds the dining screen's toolbar, RecyclerView and floating action button, plus two variables,
 * a p9.DiningViewModel and an app.core.State, that the subclass sets. The getters return the last
 * stored values, which are null until set. Static inflate and bind go through DataBindingUtil with
 * the dining_fragment layout.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout dining_fragment: dining: toolbar with the filter, the paged menus, the filter button.
 */
public abstract class DiningBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDining;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    /**
     * Written only by the subclass's setViewModel; null until then.
     */
    @Nullable
    protected p9.DiningViewModel mViewModel;
    /**
     * Written only by setState; null until then.
     */
    @Nullable
    protected app.core.State mState;

    protected DiningBinding(Object component, View root, int localFieldCount, com.google.android.material.appbar.MaterialToolbar toolbar, androidx.recyclerview.widget.RecyclerView rvDining, com.google.android.material.floatingactionbutton.FloatingActionButton fab) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.rvDining = rvDining;
        this.fab = fab;
    }

    /**
     * The implementation stores the model, sets its dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable p9.DiningViewModel viewModel);

    @Nullable
    public p9.DiningViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Same pattern as setViewModel, with the state's own bit and variable id.
     */
    public abstract void setState(@Nullable app.core.State state);

    @Nullable
    public app.core.State getState() {
        return mState;
    }

    @NonNull
    public static DiningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.dining_fragment, root, attachToRoot);
    }

    @NonNull
    public static DiningBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false; the caller must add the root view.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.dining_fragment, null, false);
    }

    public static DiningBinding bind(@NonNull View view) {
        // Works only on a view whose layout is dining_fragment; no annotation promises a non-null
        // result.
        return DataBindingUtil.bind(view);
    }
}
