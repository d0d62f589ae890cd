/*
 * Loads calendar events from the network only, since the disk path is switched off. The event list
 * is made from the keys of the response's event-count map. The request sends the answer ids with
 * the limit, or null in place of the ids when the list is empty.
 */
package app.calendar.paging

import app.assessment.AnswerItem
import app.calendar.model.CalendarEvents
import app.calendar.remote.CalendarResponse
import app.domain.resource.NetworkBoundResource
import retrofit2.Response

class CalendarEventLoader(
    private val holder: CalendarApiHolder,
    private val ids: List<AnswerItem>,
    private val limit: Int
) : NetworkBoundResource<CalendarEvents, CalendarEvents, CalendarResponse>() {

    /**
     * A missing data object or count map gives an empty list. The keys keep the map's iteration
     * order.
     */
    override fun fromCloud(cloud: CalendarResponse) =
        CalendarEvents(cloud.data()?.eventCounts()?.keys?.toList() ?: listOf())

    override fun fromDisk(disk: CalendarEvents?) = CalendarEvents(disk?.list ?: listOf())

    override fun shouldLoadFromDisk(): Boolean = false

    /**
     * Ids 3 and 7 go out as "[3,7]".
     */
    override suspend fun fetchRemote(): Response<CalendarResponse> = with(holder.calendarAPI) {
        // A failed call throws, which the resource turns into an error state.
        Response.success(getEvents(
            if (ids.isEmpty()) null else ids.map { it.id }.joinToString(prefix = "[", postfix = "]", separator = ","),
            limit
        ))
    }
}
