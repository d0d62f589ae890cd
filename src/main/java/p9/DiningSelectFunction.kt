/*
 * Callback that selects the dining option whose id it receives.
 */
package p9

import com.branelor.media.dining.ui.DiningFragment

class DiningSelectFunction(private val fragment: DiningFragment) : Function1<Long, Unit> {
    override fun invoke(id: Long) {
        fragment.diningViewModel.selectOption(id)
    }
}
