package sytalix.data

import app.pagination.pageRange
import app.domain.resource.NetworkBoundResource
import app.factory.FormItem
import app.factory.EventsPage
import events.data.EventsListResponse
import retrofit2.Response

/**
 * Loads one page of events from the network only; the page number, org, query and limit are fixed
 * per instance, so a new search or page needs a new source.
 */
class FormsPageDataSource(
    private val repository: FormsRepository,
    private val page: Int,
    private val orgId: Long?,
    private val query: String?,
    private val limit: Int
) : NetworkBoundResource<EventsPage, Any, EventsListResponse>() {

    /**
     * Never reads a disk cache, so every load goes to the API.
     */
    override fun shouldLoadFromDisk(): Boolean = false

    // A failed call throws, which the resource turns into an error state.
    override suspend fun fetchRemote(): Response<EventsListResponse> =
        Response.success(repository.api.getEvents(orgId, query, limit, page))

    override fun fromDisk(disk: Any?): EventsPage = EventsPage(0)

    /**
     * A null response or missing event list yields an empty page rather than failing; absent text
     * fields become empty strings.
     */
    override fun fromCloud(cloud: EventsListResponse): EventsPage {
        val response: EventsListResponse? = cloud

        val forms = mutableListOf<FormItem>()

        response?.events?.forEach { formItem ->
            forms.add(
                FormItem(
                    formItem.id ?: 0L,
                    formItem.title ?: "",
                    formItem.venue ?: "",
                    formItem.description ?: "",
                    formItem.all_day,
                    formItem.formatted_start ?: "",
                    formItem.formatted_end ?: "",
                    formItem.latitude ?: "",
                    formItem.longitude ?: "",
                    formItem.start ?: "",
                    formItem.end ?: "",
                    formItem.category ?: "",
                    formItem.private,
                    repository.mapper.timestampOf(formItem.start),
                    formItem.url
                )
            )
        }

        // The page range is derived from the response meta, the number of forms built here and the
        // requested page.
        val pageRange = pageRange(response?.meta, forms.size, page)
        return EventsPage(pageRange.pageCount, pageRange.totalItems, forms)
    }
}
