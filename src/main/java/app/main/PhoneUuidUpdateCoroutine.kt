/*
 * Launches device registration for the given uuid, using the current sku as the school code and no
 * token, and returns the Job.
 */
package app.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MainActivityViewModel.phoneUuidUpdateCoroutine(
        uuid: String
) = viewModelScope.launch {
        schoolAppRepository.createDeviceIfNotCreated(
            userId = uuid,
            schoolCode = sku,
            token = null
        )
}
