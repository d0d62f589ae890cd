/*
 * A single observer class serves several one-shot event streams, with kind picking the reaction.
 * Every branch first unwraps the event with take().
 */
package main

import android.provider.Settings
import androidx.lifecycle.Observer
import app.core.OneShotEvent
import com.branelor.agwsria.R
import base.showMessage
import com.branelor.app.main.activity.MainActivity

/**
 * MainActivity's observer of one-shot events: [kind] 0 shows a message, 1 (the account signed
 * out) goes back to the sign-in screen, 2 (push registration asks for the device) answers with
 * this device's Android id.
 */
class ActivityEventObserver(private val activity: MainActivity, private val kind: Int) : Observer<OneShotEvent<*>?> {
    override fun onChanged(value: OneShotEvent<*>?) {
        // A null event, or a null result from take(), ends the call before any branch runs.
        val content = value?.take() ?: return
        when (kind) {
            0 -> activity.binding.root.showMessage(content.toString(), false)
            // If secure settings return no Android id, the view model is not called.
            2 -> Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                ?.let { activity.mainViewModel.onDeviceId(it) }
            else -> if (content == true) activity.navigateTo(R.id.login_nav_graph)
        }
    }
}
