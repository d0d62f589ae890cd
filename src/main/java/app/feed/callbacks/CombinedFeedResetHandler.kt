/*
 * Clears the combined feed's filter by passing null to the view model's selectFilter.
 */
package app.feed.callbacks

import com.branelor.app.home.combined.ui.CombinedFeedFragment

class CombinedFeedResetHandler(private val fragment: CombinedFeedFragment) : () -> Unit {
    override fun invoke() {
        val u = fragment
        u.viewModel.selectFilter(null)
    }
}
