package directory.data

import app.domain.resource.NetworkBoundResource
import model.DirectoryResponse
import paging.EmptyResult

class DirectoryPagingSource(
    private val repository: DirectoryRepository,
    private val pageSize: Int,
    private val filterId: Long?,
    private val pageNo: Int,
) : NetworkBoundResource() {

    /**
     * Each instance loads exactly one page; a new source is built per page number.
     */
    override suspend fun fetchRemote() = repository.api.getDirectories(
        filterId = filterId,
        pageSize = pageSize,
        page = pageNo
    )

    override fun mapResponse(response: Any?): Any {
        // The cast throws ClassCastException if fetchRemote ever yields a body that is not a
        // DirectoryResponse.
        return repository.mapper.mapPage(response as DirectoryResponse, pageSize)
    }

    /**
     * An empty result always reports zero, whatever value is passed in.
     */
    override fun emptyResult(value: Any?): Any = EmptyResult(0)

    /**
     * Pages come from the network only; nothing is read from disk.
     */
    override fun shouldLoadFromDisk(): Boolean = false
}
