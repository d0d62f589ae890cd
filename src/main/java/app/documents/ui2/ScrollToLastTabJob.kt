/*
 * After a short pause, selects the last tab of the documents screen's tab layout. It leaves the
 * tabs alone when the last one is already selected or there is at most one tab.
 */
package app.documents.ui2

import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.delay

class ScrollToLastTabJob(private val fragment: DocumentsFragment) {
    suspend fun scrollToLastTab() {
        delay(20)
        fragment.binding.apply {
            // tabCount - 1 > 0 means at least two tabs, so with one tab or none nothing is
            // selected.
            if (tabLayout.tabCount - 1 > 0) {
                val tab = tabLayout.getTabAt(tabLayout.tabCount - 1)
                if (null != tab) {
                    if (tab.parent == null) {
                        throw IllegalArgumentException("Tab not attached to a TabLayout")
                    } else {
                        val currentPosition = tab.parent!!.selectedTabPosition
                        if (currentPosition == -1 || currentPosition != tab.position)
                            tab.select()
                    }
                }
            }
        }
    }
}
