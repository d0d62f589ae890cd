package athletics;

import android.widget.TextView;

import java.util.Arrays;

import games.AthleticsGame;
import runtime.KotlinIntrinsics;

/**
 * Rewrites the view as "first\nvs\nsecond" when the current text wraps. For example, "Team A" and
 * "Team B" become three lines: "Team A", "vs", "Team B".
 */
public final class VersusTextRunnable implements Runnable {

    public final TextView view;
    public final AthleticsGame athleticScore$inlined;

    public VersusTextRunnable(
            TextView textView,
            AthleticsGame athleticScore) {
        this.view = textView;
        this.athleticScore$inlined = athleticScore;
    }

    @Override
    public final void run() {
        TextView $view = view;
        AthleticsGame $athleticScore = athleticScore$inlined;
        KotlinIntrinsics.checkNotNullParameter($view, "$view");
        KotlinIntrinsics.checkNotNullParameter($athleticScore, "$athleticScore");
        // Team names that don't fit on one line are put on separate lines
        if ($view.getLineCount() > 1) {
            String text = String.format(
                    "%s\nvs\n%s",
                    Arrays.copyOf(
                            new Object[]{$athleticScore.firstTeam, $athleticScore.secondTeam},
                            2
                    )
            );
            KotlinIntrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            $view.setText(text);
        }
    }
}
