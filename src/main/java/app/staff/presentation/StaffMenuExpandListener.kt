/*
 * Toolbar listener for the search item's action view: expanding removes the filter item, and
 * collapsing restores the full staff menu and refreshes the listing when a search query had been
 * set.
 */
package app.staff.presentation

import android.view.MenuItem
import com.branelor.agwsria.R
import com.branelor.media.staff.ui.StaffFragment

class StaffMenuExpandListener(val fragment: StaffFragment) : MenuItem.OnActionExpandListener{
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        fragment.binding.toolbar.run {
            // Clearing and reinflating is what brings back the filter item removed on expand.
            menu.clear()
            inflateMenu(R.menu.staff_menu)
        }
        if (fragment.searchQuery?.length ?: 0 > 0) {
            fragment.staffViewModel.pagingHelper.refresh.invoke()
        }
        // Returning true lets the collapse go ahead; the expand handler does the same.
        return true
    }
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        fragment.binding.toolbar.menu.removeItem(R.id.menu_filter)
        return true
    }
}
