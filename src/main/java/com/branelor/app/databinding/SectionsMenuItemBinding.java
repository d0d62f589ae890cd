/*
 * Declares a menu row's two image views and title, and the item and viewModel variables the row is
 * bound with. The subclass writes only the item's title and sends taps on the whole row to the
 * view model; neither image view is written by the binding.
 */
package com.branelor.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.model.EventsData;
import app.ui.events.SectionsMenuViewModel;

/**
 * Binding of one row of the side menu: the section's icon (or a form's own image) and its title;
 * tapping the row opens the section.
 */
public abstract class SectionsMenuItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView sectionIcon;
    @NonNull
    public final ImageView customIcon;
    @NonNull
    public final TextView sectionTitle;
    @Nullable
    protected EventsData mItem;
    /**
     * Read only when the row is tapped; no view shows anything from it.
     */
    @Nullable
    protected SectionsMenuViewModel mViewModel;

    /**
     * The views arrive already found by the subclass's mapBindings call.
     */
    protected SectionsMenuItemBinding(Object component, View root, int localFieldCount,
            ImageView sectionIcon, ImageView customIcon, TextView sectionTitle) {
        super(component, root, localFieldCount);
        this.sectionIcon = sectionIcon;
        this.customIcon = customIcon;
        this.sectionTitle = sectionTitle;
    }

    public abstract void setItem(@Nullable EventsData item);

    public abstract void setViewModel(@Nullable SectionsMenuViewModel viewModel);

    @Nullable
    public EventsData getItem() {
        return mItem;
    }

    @Nullable
    public SectionsMenuViewModel getViewModel() {
        return mViewModel;
    }
}
