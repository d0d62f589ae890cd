/*
 * A shared click listener whose behaviour is picked by type. Type 0 expands or collapses an
 * athletics game row, and any other type shows or hides a form's checkbox list. The three Object
 * fields carry the objects each branch needs and are cast on every click. They must therefore be
 * supplied in the order and types that branch expects, or the cast throws ClassCastException.
 */
package athletics;

import android.transition.TransitionManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.forms.ui.FormLayoutBuilder;
import app.athletics.domain.AthleticsGame;
import kotlin.jvm.internal.Intrinsics;



public final class ActionClickListener implements android.view.View.OnClickListener {

    /**
     * The value 0 selects the game-row branch, and every other value falls to the default form
     * branch.
     */
    public final int type;

    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(
            int type,
            Object first,
            Object second,
            Object third) {

        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (type) {
            default:
                FormLayoutBuilder this$0 = (FormLayoutBuilder) first;
                LinearLayout $checkboxContainer = (LinearLayout) second;
                ImageView $ivExpandCollapse = (ImageView) third;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter($checkboxContainer, "$checkboxContainer");
                Intrinsics.checkNotNullParameter($ivExpandCollapse, "$ivExpandCollapse");
                // The transition starts before the visibility change so that the container
                // animates the change instead of jumping.
                TransitionManager.beginDelayedTransition(this$0.container);
                // Toggles between VISIBLE and GONE. An INVISIBLE container counts as not visible
                // and becomes VISIBLE.
                $checkboxContainer.setVisibility(
                        $checkboxContainer
                                .getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE
                );
                // The new visibility is read back here, so the sign of the single state value
                // follows it. The value is positive once the list is shown and negated once it is
                // hidden, so the icon's drawable state switches along with the list.
                $ivExpandCollapse
                        .setImageState(
                                new int[]{
                                        16842912 *
                                                ($checkboxContainer
                                                        .getVisibility() == View.VISIBLE ? 1 : -1)
                                },
                                true
                        );
                return;
            case 0:
                AthleticsAdapter adapter = (AthleticsAdapter) first;
                AthleticsGame $athleticScore = (AthleticsGame) second;
                AthleticsAdapter.ViewHolder $holder = (AthleticsAdapter.ViewHolder) third;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter($athleticScore, "$athleticScore");
                Intrinsics.checkNotNullParameter($holder, "$holder");
                RecyclerView recyclerView = adapter.recyclerView;
                TransitionManager.beginDelayedTransition(recyclerView, null);
                // The flag is stored on the game object, so the expanded state belongs to that
                // game and not to the holder showing it.
                boolean expanded = !$athleticScore.expanded;
                $athleticScore.expanded = expanded;
                $holder.binding.expandedContent.setVisibility(expanded ? View.VISIBLE : View.GONE);
                // A collapsed description shows at most 2 lines, and an expanded one has no line
                // limit.
                $holder.binding.descriptionText.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
                // The icon turns to 180 degrees when expanded and back to 0 when collapsed, over
                // 300 ms.
                $holder.binding.expandIcon
                        .animate()
                        .rotation(expanded ? 180f : 0f)
                        .setDuration(300L)
                        .start();
        }
    }
}
