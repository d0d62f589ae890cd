/*
 * Maps a nullable Boolean onto the visibility of MainActivity's content switch.
 */
package main

import android.view.View
import androidx.lifecycle.Observer
import com.branelor.app.main.activity.MainActivity

/**
 * MainActivity's observer of whether the class side is open to the user ([kind] 0): the
 * school/class switch shows only then.
 */
class ActivityFlagObserver(private val kind: Int, private val activity: MainActivity) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // Other kinds are ignored. Null counts as false, and GONE takes the switch out of the
        // layout.
        if (kind == 0) {
            activity.binding.contentSwitch.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }
}
