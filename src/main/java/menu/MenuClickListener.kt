/*
 * Click handler that opens one of two side-menu fragments. It reuses a menu that is already added
 * when it finds one, and otherwise creates a new one through the fragment factory and passes it to
 * showFragment.
 */
package menu

import android.view.View
import app.helpers.BaseFragment
import com.branelor.app.main.activity.MainActivity

/**
 * MainActivity's menu button ([kind] 1): opens the side menu over the current screen, the
 * school's sections menu on the school side or the classes menu on the class side. The menus
 * are made by the activity's fragment factory from their class names, as the navigation graphs
 * name their screens.
 */
class MenuClickListener(private val kind: Int, private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 1) return
        // isRoomsSelected picks the side: true means the classes menu.
        val name = if (activity.mainViewModel.isRoomsSelected.value) CLASSES_MENU else SECTIONS_MENU
        val manager = activity.supportFragmentManager
        // A menu hidden under another overlay (showFragment hides the one before) stays added, and
        // showFragment ignores a second instance of it: that one is shown again.
        val shown = manager.findFragmentByTag(name.substringAfterLast('.'))
        if (shown != null) {
            // Tapping while that menu is already the current fragment does nothing.
            if (activity.mainViewModel.currentFragmentTag.value == shown.tag) return
            activity.popTopFragment()
            manager.beginTransaction().show(shown).commit()
            // fragmentTag then records the menu that was just shown.
            activity.mainViewModel.fragmentTag.value = shown.tag
            return
        }
        // FragmentFactory throws if the name resolves to no class. The cast requires each menu to
        // extend BaseFragment.
        val fragment = manager.fragmentFactory.instantiate(activity.classLoader, name)
        activity.showFragment(fragment as BaseFragment<*>)
    }

    companion object {
        const val SECTIONS_MENU = "app.ui.events.SectionsMenuFragment"
        const val CLASSES_MENU = "app.di3.ClassesMenuFragment"
    }
}
