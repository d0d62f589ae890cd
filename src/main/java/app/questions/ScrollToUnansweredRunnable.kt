/*
 * Returns early once the fragment has no view, so the binding is not read then; a layout manager
 * that isn't linear falls back to scrollToPosition, which only brings the row into view.
 */
package app.questions

import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment

/** Scrolls the question list so the question at [index] sits at the top. */
class ScrollToUnansweredRunnable(
    private val fragment: SubmitAssessmentFragment,
    private val index: Int
) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        val list = fragment.binding.recyclerView
        (list.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
            ?: list.scrollToPosition(index)
    }
}
