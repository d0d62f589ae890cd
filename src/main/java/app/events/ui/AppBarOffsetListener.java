package app.events.ui;

import com.branelor.media.events.ui.EventsFragment;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Listens to app bar offset changes for the events screen.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final EventsFragment fragment;

    public AppBarOffsetListener(EventsFragment eventsFragment) {
        this.fragment = eventsFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        EventsFragment fragment = this.fragment;
        // The app bar is fully collapsed.
        if (appBarLayout != null && Math.abs(i) == appBarLayout.getTotalScrollRange()) {
            // Collapsing the app bar hides the calendar, without animating it
            fragment.getEventsViewModel().getLoadingState().setValue(new kotlin.Pair<>(Boolean.FALSE, Boolean.FALSE));
        }
    }
}
