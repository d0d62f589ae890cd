/*
 * Swaps the text style of tab labels as the selection moves: the newly selected tab's text view
 * gets the layout's selected appearance, the tab losing selection gets the unselected one, and
 * reselecting a tab does nothing.
 */
package app.ui.widgets

import com.branelor.core_ui.customviews.FontTabLayout
import com.google.android.material.tabs.TabLayout

class FontTabSelectionListener(val tabLayout: FontTabLayout) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // tab unselected
        val v = tabLayout.getTabTextView(tab.position)
        // The text color is set again after setTextAppearance because an appearance style can
        // carry its own color; a tab without a text view is skipped.
        v?.let {
            it.setTextAppearance(tabLayout.unselectedTextAppearance)
            it.setTextColor(tabLayout.tabTextColors)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // tab selected
        val v = tabLayout.getTabTextView(tab.position)
        v?.let {
            it.setTextAppearance(tabLayout.selectedTextAppearance)
            it.setTextColor(tabLayout.tabTextColors)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // tab reselected
    }
}
