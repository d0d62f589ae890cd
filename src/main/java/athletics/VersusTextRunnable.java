/*
 * Rewrites a game's team label over three lines when it does not fit on one. The runnable reads
 * the line count, so it has to run after the TextView has laid out its text, because getLineCount
 * reports 0 before layout and nothing would change.
 */
package athletics;

import android.widget.TextView;

import java.util.Arrays;

import app.athletics.domain.AthleticsGame;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter($view, "$view");
        Intrinsics.checkNotNullParameter($athleticScore, "$athleticScore");
        // Team names that don't fit on one line are put on separate lines
        if ($view.getLineCount() > 1) {
            // Example: the teams "Eagles" and "Hawks" give "Eagles", "vs" and "Hawks" on separate
            // lines. Text that already fits on one line is left as it was.
            String text = String.format(
                    "%s\nvs\n%s",
                    Arrays.copyOf(
                            new Object[]{$athleticScore.firstTeam, $athleticScore.secondTeam},
                            2
                    )
            );
            Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
            $view.setText(text);
        }
    }
}
