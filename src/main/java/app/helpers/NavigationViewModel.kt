/*
 * Base view model that publishes navigation commands as LiveData for BaseViewModelFragment to
 * carry out, and holds the shared isRoomsMode flag.
 */
package app.helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import app.core.OneShotEvent

abstract class NavigationViewModel : ViewModel() {

    private val mutableNavigation = MutableLiveData<OneShotEvent<NavigationCommand>>()
    val navigation: LiveData<OneShotEvent<NavigationCommand>> = mutableNavigation

    /** The activity's name for [navigation]. */
    val navigationState: LiveData<OneShotEvent<NavigationCommand>> get() = navigation

    /** True while the class side ("rooms") is shown rather than the school side. */
    val isRoomsMode = MutableLiveData(false)

    fun navigateTo(directions: NavDirections) {
        // Each call wraps the command in a new OneShotEvent; setting value requires the main
        // thread.
        mutableNavigation.value = OneShotEvent(NavigationCommand.NavigateTo(directions))
    }


}
