/*
 * Holds one dining row's four TextViews (date, title, lunch and a details line) and four
 * variables: the menu.Menu to show, a p9.DiningViewModel, and two optional Integer text-appearance
 * resources for the title and the body. The subclass fills the views from these variables on each
 * bind. The getters return the last value set, which is null until set. inflate and bind use
 * DataBindingUtil with dining_list_item.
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
 * Binding of layout dining_list_item: one day's menu: date, day, lunch, vegetarian choice, allergens, notes.
 */
public abstract class DiningListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView menuDate;
    @NonNull
    public final android.widget.TextView menuTitle;
    @NonNull
    public final android.widget.TextView menuLunch;
    @NonNull
    public final android.widget.TextView menuDetails;
    /**
     * When null, a bind leaves all four text views with their previous text.
     */
    @Nullable
    protected menu.Menu mMenu;
    @Nullable
    protected p9.DiningViewModel mViewModel;
    /**
     * Style resource passed to setTextAppearance on menuTitle; null leaves the current appearance.
     */
    @Nullable
    protected java.lang.Integer mTitleStyle;
    /**
     * Applied to menuLunch only; menuDate and menuDetails never receive it.
     */
    @Nullable
    protected java.lang.Integer mBodyStyle;

    protected DiningListItemBinding(Object component, View root, int localFieldCount, android.widget.TextView menuDate, android.widget.TextView menuTitle, android.widget.TextView menuLunch, android.widget.TextView menuDetails) {
        super(component, root, localFieldCount);
        this.menuDate = menuDate;
        this.menuTitle = menuTitle;
        this.menuLunch = menuLunch;
        this.menuDetails = menuDetails;
    }

    /**
     * The implementation stores the menu, sets its dirty bit and requests a rebind, which copies
     * its fields into the views.
     */
    public abstract void setMenu(@Nullable menu.Menu menu);

    @Nullable
    public menu.Menu getMenu() {
        return mMenu;
    }

    public abstract void setViewModel(@Nullable p9.DiningViewModel viewModel);

    @Nullable
    public p9.DiningViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setTitleStyle(@Nullable java.lang.Integer titleStyle);

    @Nullable
    public java.lang.Integer getTitleStyle() {
        return mTitleStyle;
    }

    /**
     * Same pattern as setTitleStyle, with its own bit and variable id.
     */
    public abstract void setBodyStyle(@Nullable java.lang.Integer bodyStyle);

    @Nullable
    public java.lang.Integer getBodyStyle() {
        return mBodyStyle;
    }

    @NonNull
    public static DiningListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.dining_list_item, root, attachToRoot);
    }

    @NonNull
    public static DiningListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false; the caller, such as a list adapter, must attach the
        // row.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.dining_list_item, null, false);
    }

    public static DiningListItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
