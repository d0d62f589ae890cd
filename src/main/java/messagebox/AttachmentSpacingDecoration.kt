/*
 * Adds SPACING on both sides of each attachment item, then clears the left side for any item whose
 * DateParser-mapped position is not zero.
 */
package messagebox

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AppHelpers
import app.core.DateParser

class AttachmentSpacingDecoration : RecyclerView.ItemDecoration() {
    companion object {
        val SPACING = AppHelpers.dpToPx(6)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = DateParser.toIndex(parent.getChildAdapterPosition(view))
        outRect.left = SPACING
        outRect.right = SPACING

        // Right spacing is cleared only when the mapped position is 0 and the adapter position
        // equals itemCount.
        if (position != 0) {
            outRect.left = 0
        } else if (parent.adapter != null && parent.getChildAdapterPosition(view) == parent.adapter?.itemCount) {
            outRect.right = 0
        }
    }
}
