/*
 * Turns each event into one call on the activity's nav controller: NavigateTo navigates to its
 * directions, and NavigateBack pops the back stack. An instance built with any kind other than 3
 * ignores every event.
 */
package navigation

import androidx.lifecycle.Observer
import app.core.OneShotEvent
import app.helpers.NavigationCommand
import com.branelor.app.main.activity.MainActivity

/**
 * MainActivity's observer of navigation commands its screens send through the shared
 * NavigationViewModel ([kind] 3): each command is carried out once on the activity's nav host.
 */
class NavigationStateObserver(private val kind: Int, private val activity: MainActivity) : Observer<OneShotEvent<NavigationCommand>?> {
    override fun onChanged(value: OneShotEvent<NavigationCommand>?) {
        if (kind != 3) return
        // A null event, a null from take() or any other command type falls to the empty branch,
        // and nothing navigates.
        when (val command = value?.take()) {
            is NavigationCommand.NavigateTo -> activity.navController.navigate(command.directions)
            is NavigationCommand.NavigateBack -> activity.navController.popBackStack()
            else -> {}
        }
    }
}
