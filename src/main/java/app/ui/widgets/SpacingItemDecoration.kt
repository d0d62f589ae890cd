/*
 * Adds 24 dp of vertical space below every RecyclerView item and above the first one, converting
 * dp to pixels with the system display density.
 */
package app.ui.widgets

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration () : RecyclerView.ItemDecoration() {

    val spacingDp = 24

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        if (parent.getChildAdapterPosition(view) == 0) {
            // Example: at density 2.0, 24 dp becomes 48 px.
            outRect.top = (spacingDp * Resources.getSystem().displayMetrics.density).toInt()
        }

        outRect.bottom = (spacingDp * Resources.getSystem().displayMetrics.density).toInt()
    }
}
