package app.domain.resource

import app.core.Result
import app.core.State
import app.data.RangeFetch
import app.extensions.orZero
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.Response as z_2

abstract class NetworkBoundResource<DomainType, DiskType : Any, CloudType : Any> {

    abstract fun fromDisk(disk: DiskType?): DomainType

    abstract fun fromCloud(cloud: CloudType): DomainType

    open suspend fun loadLocal(): Flow<DiskType>? = null

    abstract suspend fun fetchRemote(): z_2<CloudType>

    open suspend fun saveCallResult(item: DomainType) {}

    open fun shouldFetch(disk: DiskType?) = true

    // RangeFetch resources skip the local source and always go to the network
    open fun shouldLoadFromDisk() = this !is RangeFetch

    /**
     * Emits Loading first, carrying whatever the disk mapping gives (fromDisk gets null when there
     * is no local source), so observers see cached data before the network finishes.
     */
    open val flow: Flow<State<DomainType>> = flow {
        emit(State.Loading(loadAndMap()))

        if (shouldLoadFromDisk()) {
            val flowLocal = loadLocal()
            val disk = flowLocal?.first()
            if (shouldFetch(disk)) {
                val resource = getNetworkResource { fetchRemote() }
                emitAll(processResponse(resource, flowLocal))
            } else {
                emitAll(processResponse(null, flowLocal))
            }
        } else {
            val resource = getNetworkResource { fetchRemote() }
            emitAll(processResponse(resource, null))
        }
    }

    /**
     * Calls loadLocal a second time, separate from the flow collected in the main branch.
     */
    private suspend fun loadAndMap() = fromDisk(loadLocal()?.first())

    private fun processResponse(
        response: Result<CloudType>?,
        fromDisk: Flow<DiskType>?
    ): Flow<State<DomainType>> = flow {

        if (response is Result.Success) {
            if (fromDisk != null) {
                // Saves before re-emitting from disk, so the local flow delivers the stored result
                // instead of the raw cloud value.
                saveCallResult(fromCloud(response.data))

                emitAll(fromDisk.map { State.Success(fromDisk(it)) })
            } else {
                emit(State.Success(fromCloud(response.data)))
            }
        } else if (response == null && fromDisk != null) {
            emitAll(fromDisk.map { State.Success(fromDisk(it)) })
        } else {
            // On failure, falls back to response data, then the first disk value, keeping
            // something displayable alongside the error.
            emit(
                State.Error(
                    response?.data?.let { fromCloud(it) } ?: fromDisk(fromDisk?.firstOrNull()),
                    response?.message ?: "",
                    response?.errorCode.orZero()
                )
            )
        }
    }
}
