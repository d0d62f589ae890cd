/*
 * Item decoration that spaces a two-column grid, working out each child's offsets from its adapter
 * position alone.
 */
package app.staff.presentation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AppHelpers

class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

    val spanCount = 2
    val spacing = AppHelpers.dpToPx(16)
    val includeEdge = false

    /**
     * The column is position modulo 2. With includeEdge off, the gap is split between neighbours:
     * if spacing is 32 px, column 0 gets left 0 and right 16, column 1 gets left 16 and right 0,
     * and every item from the third on gets a top gap of 32.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
