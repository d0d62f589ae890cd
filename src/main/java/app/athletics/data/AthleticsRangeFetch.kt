/*
 * Adapts one athletics page request to the network-bound resource steps. fetchRemote asks the
 * repository for the page with the stored filter, date, page number and size. fromCloud maps the
 * response through the repository's mapper with that same page and size. fromDisk ignores its
 * input and maps a null response.
 */
package app.athletics.data

import app.athletics.model.SchedulePage
import app.domain.resource.NetworkBoundResource
import athletics.AthleticsScheduleResponse
import retrofit2.Response

/**
 * Fetches one page of games, narrowed to [filterIds] ("[3,7]") and to the games from [query]
 * (a date) on when they are set. Network only.
 */
class AthleticsRangeFetch(
    private val repository: AthleticsRepository,
    private val pageSize: Int,
    private val filterIds: String?,
    private val query: String?,
    private val page: Int
) : NetworkBoundResource<SchedulePage, Any, AthleticsScheduleResponse>() {

    override fun shouldLoadFromDisk(): Boolean = false

    override suspend fun fetchRemote(): Response<AthleticsScheduleResponse> =
        repository.fetchPage(filterIds, query, page, pageSize)

    /**
     * Nothing is kept on disk: until the network answers there are no games.
     */
    override fun fromDisk(disk: Any?): SchedulePage = repository.mapper.mapPage(null, page, pageSize)

    /**
     * The page returned takes its page count and total from the response meta as read by
     * pageRange, not directly from the numbers passed here.
     */
    override fun fromCloud(cloud: AthleticsScheduleResponse): SchedulePage =
        repository.mapper.mapPage(cloud, page, pageSize)
}
