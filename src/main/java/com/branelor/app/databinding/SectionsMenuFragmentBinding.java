/*
 * Exposes the menu's sections RecyclerView and action button as public fields, and keeps the
 * viewModel variable for the subclass's setter. The subclass writes nothing from the view model
 * into these views, so their content and listeners are set outside the binding.
 */
package com.branelor.app.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.events.SectionsMenuViewModel;

/**
 * Binding of the side menu's sections list: the list and the settings button.
 */
public abstract class SectionsMenuFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView sectionsRecyclerView;
    @NonNull
    public final Button actionButton;
    /**
     * Only stored and returned; no view is bound to it.
     */
    @Nullable
    protected SectionsMenuViewModel mViewModel;

    protected SectionsMenuFragmentBinding(Object component, View root, int localFieldCount,
            RecyclerView sectionsRecyclerView, Button actionButton) {
        super(component, root, localFieldCount);
        this.sectionsRecyclerView = sectionsRecyclerView;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(@Nullable SectionsMenuViewModel viewModel);

    @Nullable
    public SectionsMenuViewModel getViewModel() {
        return mViewModel;
    }
}
