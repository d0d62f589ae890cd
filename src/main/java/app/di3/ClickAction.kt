/*
 * Any click closes the classes menu by calling onBackPressed on the activity of target, which must
 * be a ClassesMenuFragment.
 */
package app.di3

import android.view.View

/**
 * The classes menu's action button ([kind] 0): closes the menu through the activity's back
 * handling, as the menu's close event does.
 */
class ClickAction(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            else -> (target as ClassesMenuFragment).requireActivity().onBackPressed()
        }
    }
}
