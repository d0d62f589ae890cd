/*
 * Base binding of one game row. It stores the eight located views and two variables, the
 * AthleticsGame item and a NavigationViewModel, both written only through the subclass's setters
 * so each change also sets its dirty bit. The subclass builds all row texts from the item. inflate
 * and bind go through DataBindingUtil for the athletics_list_item layout.
 */
package com.branelor.agwsria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.athletics.domain.AthleticsGame;
import app.athletics.domain.AthleticsScoreItem;
import app.helpers.NavigationViewModel;

/**
 * Binding of a game row: title, teams and scores, date and time, and the score lines shown when expanded.
 */
public abstract class AthleticsListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView teamsText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView expandIcon;
    /**
     * Receives the game's score lines joined by newlines, and is hidden with GONE unless the game
     * is expanded.
     */
    @NonNull
    public final TextView expandedContent;
    /**
     * Null makes the next bind clear the title, teams, score, description and expanded texts.
     */
    @Nullable
    protected AthleticsGame mItem;
    @Nullable
    protected NavigationViewModel mViewModel;

    /**
     * localFieldCount is 0: the row observes no LiveData and rebinds only when a variable is set
     * or everything is invalidated.
     */
    protected AthleticsListItemBinding(Object component, View root, int localFieldCount, TextView titleText, TextView teamsText, TextView scoreText, TextView dateText, TextView timeText, TextView descriptionText, ImageView expandIcon, TextView expandedContent) {
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.teamsText = teamsText;
        this.scoreText = scoreText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.descriptionText = descriptionText;
        this.expandIcon = expandIcon;
        this.expandedContent = expandedContent;
    }

    public abstract void setItem(@Nullable AthleticsGame item);

    @Nullable
    public AthleticsGame getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable NavigationViewModel viewModel);

    @Nullable
    public NavigationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AthleticsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.athletics_list_item, root, attachToRoot);
    }

    @NonNull
    public static AthleticsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.athletics_list_item, null, false);
    }

    /**
     * As with the screen binding, a view without the binding layout tag makes DataBindingUtil
     * throw.
     */
    public static AthleticsListItemBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
