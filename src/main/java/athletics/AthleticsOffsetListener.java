package athletics;

import com.branelor.media.athletics.ui.AthleticsFragment;
import com.google.android.material.appbar.AppBarLayout;

import runtime.KotlinIntrinsics;
import tuples.ValuePair;

public final class AthleticsOffsetListener implements AppBarLayout.f_2 {

    public final AthleticsFragment fragment;

    public AthleticsOffsetListener(AthleticsFragment athleticsFragment) {
        this.fragment = athleticsFragment;
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int offset) {
        AthleticsFragment this$0 = this.fragment;
        int topPadding = AthleticsFragment.defaultValue;
        KotlinIntrinsics.checkNotNullParameter(this$0, "this$0");
        // Acts only when the app bar is fully collapsed, meaning |offset| equals the total scroll
        // range (for example, offset -240 with range 240).
        if (appBarLayout != null && Math.abs(offset) == appBarLayout.getTotalScrollRange()) {
            // Other offsets publish nothing.
            this$0.getAthleticsViewModel().appBarState.k(new ValuePair<>(Boolean.FALSE, Boolean.FALSE));
        }
    }
}
