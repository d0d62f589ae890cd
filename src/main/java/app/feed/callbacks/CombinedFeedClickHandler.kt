/*
 * Passes each clicked NamedId unchanged to the fragment's view model as the selected filter.
 */
package app.feed.callbacks

import app.model.NamedId
import com.branelor.app.home.combined.ui.CombinedFeedFragment

class CombinedFeedClickHandler(private val fragment: CombinedFeedFragment) : (NamedId) -> Unit {
    override fun invoke(it: NamedId) {
        val a = it
        val u = fragment
        u.viewModel.selectFilter(a)
    }
}
