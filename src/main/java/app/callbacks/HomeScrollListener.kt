/*
 * Tracks which item a SnapHelper has snapped to in a RecyclerView and tells the home fragment when
 * that position changes. Scroll callbacks call updateCurrentPosition. It asks the snap helper for
 * the snapped view, converts that view to a position through the layout manager, and reports only
 * a value that differs from currentPosition.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.branelor.app.home.ui.HomeFragment

class HomeScrollListener(private val snapHelper: SnapHelper, fragment: HomeFragment) :
    RecyclerView.OnScrollListener() {
    private var scrollState = RecyclerView.SCROLL_STATE_DRAGGING
    /**
     * The HomeFragment is assigned as a PositionChangedListener, so it must implement that
     * interface for this line to compile.
     */
    private var listener: PositionChangedListener? = fragment
    /**
     * It starts at NO_POSITION, so the first real snapped position is always reported.
     */
    var currentPosition = RecyclerView.NO_POSITION

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (scrollState == RecyclerView.SCROLL_STATE_SETTLING && newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateCurrentPosition(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            updateCurrentPosition(recyclerView)
        }
    }

    private fun updateCurrentPosition(view: RecyclerView) {
        val layoutManager = view.layoutManager
        val snappedView = if (layoutManager != null) {
            snapHelper.findSnapView(layoutManager)
        } else {
            null
        }
        // A missing layout manager or no snapped view gives NO_POSITION. That value is also
        // reported when the last known position was a real one.
        val snappedPosition =
            snappedView?.let { layoutManager?.getPosition(snappedView) } ?: RecyclerView.NO_POSITION
        // The listener is called before currentPosition changes, so it still reads the old value
        // inside onPositionChanged. Moving from 2 to 3 reports 3 while currentPosition still reads
        // 2.
        if (currentPosition != snappedPosition) {
            listener?.onPositionChanged(snappedPosition)
            currentPosition = snappedPosition
        }
    }

    interface PositionChangedListener {
        fun onPositionChanged(position: Int)
    }

}
