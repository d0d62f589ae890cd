/*
 * A no-argument callable for the main activity. It first checks push permissions, then sets the
 * welcome_back_seen flag to true in the activity's shared preferences.
 */
package app.main

import androidx.core.content.edit
import com.branelor.app.main.activity.MainActivity

class MarkWelcomeBackSeen(private val activity: MainActivity) : () -> Unit {

        override fun invoke(): Unit = with(activity) {
            checkPushPermissions()
            mainViewModel.sharedPreferencesManager.run {
                sharedPreferences.edit { putBoolean("welcome_back_seen", true) }
            }
        }
    }
