package sytalix.data

import app.pagination.pageRange
import app.domain.resource.NetworkBoundResource
import app.factory.FormItem
import app.factory.FormsPage
import app.extensions.orZero
import events.data.EventsListResponse

/**
 * Loads one page of forms from the network only; the page number, org, query and limit are fixed
 * per instance, so a new search or page needs a new source.
 */
class FormsPageDataSource(
    private val repository: FormsRepository,
    private val page: Int,
    private val orgId: Long?,
    private val query: String,
    private val limit: Int
) : NetworkBoundResource<FormsPage, EventsListResponse, Any>() {

    /**
     * Never reads a disk cache, so every load goes to the API.
     */
    override val shouldLoadFromDisk: Boolean
        get() = false

    override suspend fun fetchRemote(): EventsListResponse =
        repository.api.getForms(orgId, query, limit, page)

    override fun loadEmpty(response: Any?): FormsPage = FormsPage(0)

    /**
     * A null response or missing event list yields an empty page rather than failing; absent text
     * fields become empty strings.
     */
    override fun load(response: EventsListResponse?): FormsPage {

        val forms = mutableListOf<FormItem>()

        response?.events?.forEach { formItem ->
            forms.add(
                FormItem(
                    formItem.eventId.orZero(),
                    formItem.title ?: "",
                    formItem.venue ?: "",
                    formItem.description ?: "",
                    formItem.allDay,
                    formItem.formattedStart ?: "",
                    formItem.formattedEnd ?: "",
                    formItem.latitude ?: "",
                    formItem.longitude ?: "",
                    formItem.formattedStart ?: "",
                    formItem.formattedEnd ?: ""
                )
            )
        }

        // The page range is derived from the response meta, the number of forms built here and the
        // requested page.
        val pageRange = pageRange(response?.meta, forms.size, page)
        return FormsPage(pageRange.page, pageRange.pageCount, forms)
    }
}
