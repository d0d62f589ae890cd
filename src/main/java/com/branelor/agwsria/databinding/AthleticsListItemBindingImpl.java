/*
 * setItem and setViewModel store their variable, set bit 0 or 1 and request a rebind.
 * executeBindings then ignores which bits are set and rewrites the row from the current item on
 * every pass. The team line, score line and joined score lines are built here from the game's
 * fields.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.athletics.domain.AthleticsGame;
import app.athletics.domain.AthleticsScoreItem;
import app.helpers.NavigationViewModel;

public class AthleticsListItemBindingImpl extends AthleticsListItemBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.branelor.agwsria.R.id.title_text, 1);
        sViewsWithIds.put(com.branelor.agwsria.R.id.teams_text, 2);
        sViewsWithIds.put(com.branelor.agwsria.R.id.score_text, 3);
        sViewsWithIds.put(com.branelor.agwsria.R.id.date_text, 4);
        sViewsWithIds.put(com.branelor.agwsria.R.id.time_text, 5);
        sViewsWithIds.put(com.branelor.agwsria.R.id.description_text, 6);
        sViewsWithIds.put(com.branelor.agwsria.R.id.expand_icon, 7);
        sViewsWithIds.put(com.branelor.agwsria.R.id.expanded_content, 8);
    }

    /**
     * -1 sets every bit; invalidateAll narrows it to 7, meaning item (1), view model (2) and a bit
     * (4) that only invalidateAll sets.
     */
    private long mDirtyFlags = -1;

    public AthleticsListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight id mappings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private AthleticsListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7], (TextView) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 27 is the item variable id and 47 the viewModel id; any other id returns false.
        if (27 == variableId) {
            setItem((AthleticsGame) variable);
            return true;
        }
        if (47 == variableId) {
            setViewModel((NavigationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable AthleticsGame item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable NavigationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AthleticsGame game = mItem;
        // With no item, the five texts are cleared and the method returns early. expandedContent
        // keeps its last visibility, and date, time and icon stay as they were.
        if (game == null) {
            titleText.setText(null);
            teamsText.setText(null);
            scoreText.setText(null);
            descriptionText.setText(null);
            expandedContent.setText(null);
            return;
        }
        titleText.setText(game.title);
        // Example: isVersus with home Hawks and away Lions gives "Hawks vs Lions"; otherwise only
        // the home team shows.
        teamsText.setText(game.isVersus ? game.homeTeam + " vs " + game.awayTeam : game.homeTeam);
        // The score line is empty only when both scores are empty; home "3" and away "" still
        // gives "3 - ".
        scoreText.setText(game.homeScore.isEmpty() && game.awayScore.isEmpty() ? "" : game.homeScore + " - " + game.awayScore);
        descriptionText.setText(game.location);
        StringBuilder lines = new StringBuilder();
        for (AthleticsScoreItem line : game.scoreLines) {
            // The separator goes before every line but the first, so lines a, b, c give "a\nb\nc",
            // and an empty list gives an empty text.
            if (lines.length() > 0) lines.append('\n');
            lines.append(line.getText());
        }
        expandedContent.setText(lines.toString());
        // Collapsed rows keep the joined text but hide it with GONE, so it takes no space.
        expandedContent.setVisibility(game.expanded ? View.VISIBLE : View.GONE);
    }
}
