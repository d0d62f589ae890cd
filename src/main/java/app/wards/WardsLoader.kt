/*
 * Loads the wards available to the client and maps each one to a `Ward`. It stores the list in the
 * view model's in-memory flow, which also serves as the local source, and auto-selects the first
 * ward.
 */
package app.wards

import app.domain.resource.NetworkBoundResource
import app.user.model.Ward
import app.wards.dto.AvailableWards
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

internal class WardsLoader(
    private val viewModel: WardViewModel
) : NetworkBoundResource<List<Ward>, List<Ward>, AvailableWards>() {
    override fun fromDisk(disk: List<Ward>?): List<Ward> = disk.orEmpty()
    override fun fromCloud(cloud: AvailableWards): List<Ward> = viewModel.mapper.run {
        cloud?.wards.orEmpty().map { it.mapToRoom() }
    }

    override suspend fun fetchRemote(): Response<AvailableWards> =
        viewModel.api.availableWards("urn:branelor:global:sso:client:${viewModel.clientId}")

    override suspend fun loadLocal(): StateFlow<List<Ward>> = viewModel.wardsState

    override suspend fun saveCallResult(data: List<Ward>) {
        viewModel.wardsState.value = data
        // An empty list leaves the previous selection in place.
        data.firstOrNull()?.let {
            viewModel.selectWard(it)
        }
    }
}
