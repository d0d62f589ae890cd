package app.ui.widgets

import com.branelor.core_ui.customviews.FontTabLayout
import com.google.android.material.tabs.TabLayout

/**
 * Swaps text appearance on selection changes, then reapplies the layout's tab colors.
 */
class FontTabSelectionListener(val tabLayout: FontTabLayout) : TabLayout.d_2 {

    override fun b(tab: TabLayout.f_2) {
        // tab unselected
        val v = tabLayout.getTabTextView(tab.d)
        v?.let {
            // setTextAppearance also sets color, so the tab color list is reapplied after it.
            it.setTextAppearance(tabLayout.unselectedTextAppearance)
            it.setTextColor(tabLayout.tabTextColors)
        }
    }

    override fun c(tab: TabLayout.f_2) {
        // tab selected
        val v = tabLayout.getTabTextView(tab.d)
        v?.let {
            it.setTextAppearance(tabLayout.selectedTextAppearance)
            it.setTextColor(tabLayout.tabTextColors)
        }
    }

    override fun a(tab: TabLayout.f_2) {
        // tab reselected
    }
}
