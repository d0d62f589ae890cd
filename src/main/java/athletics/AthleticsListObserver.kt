/*
 * Forwards each selected filter list to the fragment's view model through applySelectedFilters.
 */
package athletics

import com.branelor.media.athletics.ui.AthleticsFragment
import app.model.NamedId

class AthleticsListObserver(private val fragment: AthleticsFragment) : (List<NamedId>) -> Unit {
    override fun invoke(select: List<NamedId>) {
        val selectedFilters = select
        this.fragment.getAthleticsViewModel().applySelectedFilters(selectedFilters)
        return
    }
}
