/*
 * Fetches the current user and maps it to a `RoomsUser`, publishing it to `profileState` as part
 * of the cloud conversion. The disk conversion always yields an empty `RoomsUser`.
 */
package app.wards

import app.domain.resource.NetworkBoundResource
import app.user.model.RoomsUser
import app.wards.dto.WhoAmIResponse
import retrofit2.Response

internal class WhoAmILoader(
    private val viewModel: WardViewModel
) : NetworkBoundResource<RoomsUser, RoomsUser, WhoAmIResponse>() {
    override fun fromCloud(cloud: WhoAmIResponse): RoomsUser {
        viewModel.profileState.value = viewModel.mapper.run {
            cloud.mapToRoom()
        }
        // Returns the value just stored, read back through the read-only profile flow.
        return viewModel.profile.value
    }

    override fun fromDisk(disk: RoomsUser?): RoomsUser = RoomsUser()

    override suspend fun fetchRemote(): Response<WhoAmIResponse> = viewModel.api.whoAmI()
}
