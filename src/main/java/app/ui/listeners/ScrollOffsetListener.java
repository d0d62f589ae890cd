/*
 * Adjusts a view's elevation from a RecyclerView's scroll events. The raised level is the
 * ScrollingViewCustomBehavior's elevation, read again on each call, so a change to it applies from
 * the next scroll.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.main.fragment.behaviors.ScrollingViewCustomBehavior;

import java.util.WeakHashMap;

import views.ViewAnimator;
import views.ViewSupport;

public final class ScrollOffsetListener extends RecyclerView.OnScrollListener {

    public final ScrollingViewCustomBehavior behavior;

    public final View view;

    public ScrollOffsetListener(ScrollingViewCustomBehavior scrollingViewCustomBehavior, View view) {
        this.behavior = scrollingViewCustomBehavior;
        this.view = view;
    }

    // Raises the view while scrolling down and flattens it again once the list is back at the top
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any downward step (positive dy) sets the behaviour's elevation, skipped when it already
        // matches. Example: dy 12 with a current elevation of 0 raises the view.
        if (dy > 0) {
            View view = this.view;
            WeakHashMap<View, ViewAnimator> weakHashMap = ViewSupport.animators;
            float currentElevation = ViewSupport.Compat.getElevation(view);
            float elevation = this.behavior.elevation;
            if (currentElevation != elevation) {
                ViewSupport.Compat.setElevation(this.view, elevation);
                return;
            }
        }
        // Flattening needs an upward scroll and a vertical offset of exactly 0; a dy of 0 or a
        // list that is still scrolled leaves the elevation as it is. Example: dy -30 ending at
        // offset 0 sets 0, while dy -30 ending at offset 50 does nothing.
        if (dy >= 0 || recyclerView.computeVerticalScrollOffset() != 0) {
            return;
        }
        View view2 = this.view;
        WeakHashMap<View, ViewAnimator> weakHashMap2 = ViewSupport.animators;
        if (ViewSupport.Compat.getElevation(view2) != 0.0f) {
            ViewSupport.Compat.setElevation(this.view, 0.0f);
        }
    }
}
