/*
 * Watches a feed's load state and, after each state that is not loading, switches between the list
 * and the empty view according to the adapter's row count.
 */
package filters

import android.view.View
import androidx.lifecycle.Observer
import app.core.State
import com.branelor.app.home.combined.ui.CombinedFeedFragment

/**
 * Follows the load state of a filtered feed: once a load ends, the list shows when it has rows
 * and the empty view when it has none. [kind] 1 is the combined feed, the only screen using it.
 */
class FilterStateObserver(private val kind: Int, private val target: Any) : Observer<State<Any>?> {

    override fun onChanged(value: State<Any>?) {
        // A load in progress changes nothing on screen.
        if (value == null || value is State.StateLoading<*>) return
        if (kind == 1) {
            val fragment = target as CombinedFeedFragment
            // Rows are counted when the state arrives, so pages added later leave the views as
            // they are until the next state.
            val empty = fragment.adapter.itemCount == 0
            fragment.binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
            fragment.binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }
}
