/*
 * Exposes an enabled flag as LiveData starting true and as a StateFlow starting false.
 */
package app.helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ToggleViewModel : NavigationViewModel() {

    private val mutableEnabled = MutableLiveData(true)
    val enabled: LiveData<Boolean> = mutableEnabled

    val enabledFlow: StateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Same instance as enabledFlow, not a copy.
     */
    val sharedEnabledFlow = enabledFlow

}
