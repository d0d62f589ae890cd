/*
 * Holds the profile, ward list and selected ward as mutable state flows, each also exposed
 * read-only. The loaders in this package write the mutable fields directly. Selecting a ward also
 * sets the interceptor's `wardId` to that ward's `userId`.
 */
package app.wards

import app.core.EncryptedPrefs
import app.network.interceptors.ClassPathInterceptor
import app.user.mapper.RoomsMapper
import app.user.model.RoomsUser
import app.user.model.Ward
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WardViewModel(
    val clientId: Int,
    val api: ClientApi,
    val mapper: RoomsMapper,
    val roomsRequestInterceptor: ClassPathInterceptor,
    val sharedPreferencesManager: EncryptedPrefs
) {
    val profileState = MutableStateFlow(RoomsUser())
    val profile: StateFlow<RoomsUser> = profileState
    val wardsState = MutableStateFlow(emptyList<Ward>())
    val wards: StateFlow<List<Ward>> = wardsState
    val selectedWardState = MutableStateFlow(Ward())
    val selectedWard: StateFlow<Ward> = selectedWardState

    /**
     * Restores all three flows to empty defaults. The interceptor's `wardId` keeps its last value.
     */
    fun reset() {
        profileState.value = RoomsUser()
        wardsState.value = listOf()
        selectedWardState.value = Ward()
    }

    fun selectWard(ward: Ward) {
        // Selecting the already-selected ward is a no-op, and the interceptor is not reassigned.
        if (selectedWardState.value != ward) {
            selectedWardState.value = ward
            roomsRequestInterceptor.wardId = ward.userId
        }
    }
}
