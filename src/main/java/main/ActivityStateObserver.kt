/*
 * A single observer class serves two MainActivity streams. The kind decides whether each value is
 * read as a ClassItem or as a State.
 */
package main

import android.view.View
import androidx.lifecycle.Observer
import app.core.State
import app.model.ClassItem
import com.branelor.app.main.activity.MainActivity

/**
 * MainActivity's observer of the sign-in and school states: [kind] 0 and 2 (signed in or not)
 * show the sign-in button only while signed out, 1 (the chosen school) titles the screen with the
 * school's name.
 */
class ActivityStateObserver(private val activity: MainActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Only a school with an id above 0 sets the title. A null item or an id of 0 or below
            // leaves the title unchanged.
            1 -> (value as ClassItem?)?.takeIf { it.id > 0 }?.let { activity.title = it.name }
            else -> {
                // Signed in only when the state is a StateSuccess whose data equals true. Null,
                // any other state, or false all count as signed out.
                val signedIn = (value as State<*>?)?.let { it is State.StateSuccess && it.data == true } == true
                activity.binding.signInButton.visibility = if (signedIn) View.GONE else View.VISIBLE
            }
        }
    }
}
