/*
 * Takes one-shot error events from LiveData and shows each one as an error message on the main
 * activity's root view.
 */
package events

import androidx.lifecycle.Observer
import app.core.OneShotEvent
import base.showMessage
import com.branelor.app.main.activity.MainActivity

/**
 * MainActivity's observer of error alerts ([kind] 2): each alert is shown once as an error
 * message over the screen.
 */
class ErrorEventObserver(private val kind: Int, private val activity: MainActivity) : Observer<OneShotEvent<String>?> {
    override fun onChanged(value: OneShotEvent<String>?) {
        if (kind != 2) return
        // A null event, a null take() result or blank text shows nothing.
        value?.take()?.takeIf { it.isNotBlank() }?.let { activity.binding.root.showMessage(it, true) }
    }
}
