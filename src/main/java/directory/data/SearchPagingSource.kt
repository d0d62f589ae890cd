package directory.data

import app.domain.resource.NetworkBoundResource
import model.DirectoryResponse
import paging.EmptyResult

class SearchPagingSource(
    private val repository: DirectoryRepository,
    private val pageSize: Int,
    private val filterId: Long?,
    private val searchText: String?

) : NetworkBoundResource() {

    override fun mapResponse(response: Any?): Any {
        // pageSize is passed to the mapper even though the request sends no page size.
        return repository.mapper.mapPage(response as DirectoryResponse, pageSize)
    }

    override fun emptyResult(value: Any?): Any = EmptyResult(0)

    /**
     * No page number is sent, so every call fetches the same single result set.
     */
    override suspend fun fetchRemote() = repository.api.searchDirectories(
        filterId = filterId,
        searchText = searchText
    )
    /**
     * Search results are never read from disk.
     */
    override fun shouldLoadFromDisk(): Boolean = false
}
