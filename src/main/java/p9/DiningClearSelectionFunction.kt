/*
 * Callback that clears the chosen dining option by selecting null.
 */
package p9

import com.branelor.media.dining.ui.DiningFragment

class DiningClearSelectionFunction(private val fragment: DiningFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.diningViewModel.selectOption(null)
    }
}
