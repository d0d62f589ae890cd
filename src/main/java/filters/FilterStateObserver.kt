package filters

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.core.State
import com.branelor.app.home.combined.ui.CombinedFeedFragment

/**
 * Follows the load state of a filtered feed: once a load ends, the list shows when it has rows
 * and the empty view when it has none. [kind] 1 is the combined feed, the only screen using it.
 *
 * A loaded page reaches the adapter only after the list's diff, which ends after the load state
 * arrives; so the choice is made again whenever the adapter's rows change after a load.
 */
class FilterStateObserver(private val kind: Int, private val target: Any) : Observer<State<Any>?> {

    private var last: State<Any>? = null
    private var watching = false

    override fun onChanged(value: State<Any>?) {
        last = value
        // A load in progress changes nothing on screen.
        if (value == null || value is State.StateLoading<*>) return
        if (kind == 1) {
            val fragment = target as CombinedFeedFragment
            if (!watching) {
                watching = true
                fragment.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() = onChanged(last)
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged(last)
                    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged(last)
                })
            }
            val empty = fragment.adapter.itemCount == 0
            fragment.binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
            fragment.binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        }
    }
}
