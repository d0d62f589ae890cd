package attachments2

import app.core.DateParser
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AppHelpers

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    companion object {
        /**
         * Computed once, when the companion is first used.
         */
        private val spacing = AppHelpers.dpToPx(6)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every item starts with 6dp above and below it, so neighbouring items end up 12dp apart.
        outRect.top = spacing
        outRect.bottom = spacing

        if (DateParser.orZero(parent.getChildAdapterPosition(view)) == 0) {
            // Remove the spacing on the top of the first item
            outRect.top = 0
        } else {
            val adapter = parent.adapter
            // The last-item check sits in the else branch. In a one-item list, that item keeps its
            // bottom spacing. With no adapter attached, the bottom spacing also stays.
            if (adapter != null && parent.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                // Remove the spacing on the bottom of the last item
                outRect.bottom = 0
            }
        }
    }

}
