package behavior

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.branelor.pbis.behavior.BehaviorFragment
import pbis.BehaviorTabsSetup

class BehaviorTabsAdapter(
    fragment: BehaviorFragment, private val tabsSetup: BehaviorTabsSetup
) : FragmentStateAdapter(fragment) {

    /**
     * The tab count follows tabsSetup.tabs, so it must stay in step with the tabs the hosting
     * fragment displays.
     */
    override fun getItemCount(): Int = tabsSetup.tabs.size

    /** A new instance of the tab's page each time, as the pager may ask again for a page it dropped. */
    override fun createFragment(position: Int): Fragment =
        tabsSetup.tabs[position].content.javaClass.getDeclaredConstructor().newInstance()


}
