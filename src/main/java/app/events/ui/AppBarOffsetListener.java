package app.events.ui;

import com.branelor.media.events.ui.EventsFragment;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Listens to app bar offset changes for the events screen.
 */
public final class AppBarOffsetListener implements AppBarLayout.f_2 {
    public final EventsFragment fragment;

    public AppBarOffsetListener(EventsFragment eventsFragment) {
        this.fragment = eventsFragment;
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int i) {
        EventsFragment fragment = this.fragment;
        int classInit = EventsFragment.$r8$clinit;
        // The app bar is fully collapsed.
        if (appBarLayout != null && Math.abs(i) == appBarLayout.getTotalScrollRange()) {
            Boolean value;
            fragment.getViewModel().appBarState.k(new an.g_2<>(value = Boolean.FALSE, value));
        }
    }
}
