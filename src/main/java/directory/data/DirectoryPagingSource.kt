/*
 * Loads one page of directory entries through the repository's API and maps it to a StaffResponse.
 * The page number, page size and filter are fixed when the source is built, so each page needs a
 * new instance. Loading from disk is turned off.
 */
package directory.data

import app.domain.resource.NetworkBoundResource
import model.DirectoryResponse
import retrofit2.Response
import staffmodel.StaffResponse

class DirectoryPagingSource(
    private val repository: DirectoryRepository,
    private val pageSize: Int,
    private val filterId: Long?,
    private val pageNo: Int,
) : NetworkBoundResource<StaffResponse, Any, DirectoryResponse>() {

    override suspend fun fetchRemote(): Response<DirectoryResponse> = repository.api.getDirectories(
        filterId = filterId,
        pageSize = pageSize,
        page = pageNo
    )

    override fun fromCloud(response: DirectoryResponse): StaffResponse {
        // The mapper receives pageSize together with the response.
        return repository.mapper.mapPage(response, pageSize)
    }

    /**
     * Returns an empty StaffResponse because this source has no disk data.
     */
    override fun fromDisk(value: Any?): StaffResponse = StaffResponse()

    override fun shouldLoadFromDisk(): Boolean = false
}
