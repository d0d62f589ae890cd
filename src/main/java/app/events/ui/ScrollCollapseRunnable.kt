/*
 * Run as a Runnable, it uses type to pick the events or the news screen and finds that list's
 * LinearLayoutManager through the fragment's binding. It collapses the screen's app bar when idx
 * is at or after the first visible position. TYPE_EVENTS, which is 0, selects the events list, and
 * every other type value is treated as news.
 */
package app.events.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.helpers.BaseViewModelFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.agwsria.databinding.EventsBinding
import databinding.NewsFragmentBinding

/**
 * Collapses the app bar once the item at [idx] is at or after the first visible position.
 */
class ScrollCollapseRunnable(
    private val fragment: BaseViewModelFragment<*>,
    private val idx: Int?,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            TYPE_EVENTS -> {
                // The fragment must match type and its binding must hold a LinearLayoutManager, or
                // these casts throw ClassCastException.
                val eventsFragment = fragment as EventsFragment
                val layoutManager =
                    (eventsFragment.binding as EventsBinding).rvEventsList.layoutManager as LinearLayoutManager
                // idx must be non-null. For example, if the first visible position is 4, an idx of
                // 4 or 7 collapses the bar and an idx of 2 leaves it as it is.
                if (idx!! >= layoutManager.findFirstVisibleItemPosition()) {
                    (eventsFragment.binding as EventsBinding).appBar.setExpanded(
                        false
                    )
                }
            }
            else -> {
                val newsFragment = fragment as NewsFragment
                val layoutManager =
                    (newsFragment.binding as NewsFragmentBinding).newsRecycler.layoutManager as LinearLayoutManager
                if (idx!! >= layoutManager.findFirstVisibleItemPosition()) {
                    (newsFragment.binding as NewsFragmentBinding).appBar.setExpanded(
                        false
                    )
                }
            }
        }
    }

    companion object {
        const val TYPE_EVENTS = 0
    }
}
