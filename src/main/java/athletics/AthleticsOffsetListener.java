/*
 * Resets both athletics filter selection flags once the app bar is fully collapsed. When the
 * absolute offset equals the total scroll range, the view model's selected filters are set to
 * (false, false).
 */
package athletics;

import com.branelor.media.athletics.ui.AthleticsFragment;
import com.google.android.material.appbar.AppBarLayout;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AthleticsOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final AthleticsFragment fragment;

    public AthleticsOffsetListener(AthleticsFragment athleticsFragment) {
        this.fragment = athleticsFragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        AthleticsFragment this$0 = this.fragment;
        int topPadding = AthleticsFragment.defaultValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Offsets are negative while the bar collapses, hence the absolute value. Example: with a
        // range of 200, an offset of -200 resets the filters and -150 does nothing. A null app bar
        // is ignored.
        if (appBarLayout != null && Math.abs(offset) == appBarLayout.getTotalScrollRange()) {
            this$0.getAthleticsViewModel().getSelectedFiltersMutable().setValue(new Pair<>(Boolean.FALSE, Boolean.FALSE));
        }
    }
}
