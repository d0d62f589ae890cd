/*
 * A single observer class serves two of MainActivity's header streams. The kind fixed at
 * construction decides how each incoming value is cast and where it is applied.
 */
package main

import android.view.View
import androidx.lifecycle.Observer
import app.model.ClassItem
import com.branelor.app.main.activity.MainActivity

/**
 * MainActivity's observer of its header data: [kind] 0 shows the chosen school's alias in the
 * school/class switch, 1 shows or hides the menu button (the school side's menus).
 */
class ActivityDataObserver(private val activity: MainActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Every kind other than 0 is treated as the menu-button flag, and only a value equal to
        // true shows the button.
        when (kind) {
            // A null item leaves the alias as it was.
            0 -> (value as ClassItem?)?.let { activity.binding.header.setOrganizationAlias(it.organizationAlias) }
            else -> activity.binding.menuButton.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }
}
