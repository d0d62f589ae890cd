/*
 * Runs a directory search for the given text and filter through the repository's API and maps the
 * result to a StaffResponse. It sends no page number or size to the server. pageSize is passed
 * only to the mapper.
 */
package directory.data

import app.domain.resource.NetworkBoundResource
import model.DirectoryResponse
import retrofit2.Response
import staffmodel.StaffResponse

class SearchPagingSource(
    private val repository: DirectoryRepository,
    private val pageSize: Int,
    private val filterId: Long?,
    private val searchText: String?

) : NetworkBoundResource<StaffResponse, Any, DirectoryResponse>() {

    override fun fromCloud(response: DirectoryResponse): StaffResponse {
        return repository.mapper.mapPage(response, pageSize)
    }

    /**
     * Returns an empty StaffResponse, since shouldLoadFromDisk below turns the disk path off.
     */
    override fun fromDisk(value: Any?): StaffResponse = StaffResponse()

    override suspend fun fetchRemote(): Response<DirectoryResponse> = repository.api.searchDirectories(
        filterId = filterId,
        searchText = searchText
    )
    override fun shouldLoadFromDisk(): Boolean = false
}
