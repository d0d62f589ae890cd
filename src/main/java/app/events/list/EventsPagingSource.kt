/*
 * Loads events page by page through FormsPageDataSource, filtered by group and search query. It
 * reports the total and page counts from each page's data and maps every event to an
 * ExpandableItem. Each item keeps the raw event fields and adds formatted display strings.
 */
package app.events.list

import app.core.State
import app.events.mapper.EventsMapper
import app.events.model.ExpandableItem
import app.factory.EventsPage
import app.helpers.AppHelpers
import app.pagination.BasePagedDataSource
import sytalix.data.FormsPageDataSource
import sytalix.data.FormsRepository
import kotlinx.coroutines.flow.Flow

class EventsPagingSource(
    private val repository: FormsRepository,
    private val mapper: EventsMapper,
    private val query: String?,
    private val groupId: Long?
) : BasePagedDataSource<ExpandableItem, EventsPage>() {

    /**
     * Each call builds a new FormsPageDataSource for the requested page and limit and returns its
     * flow of loading states.
     */
    override fun fetchPage(page: Int, limit: Int): Flow<State<EventsPage>> =
        FormsPageDataSource(repository, page, groupId, query, limit).flow

    override fun getTotalCount(data: EventsPage) = data.totalCount

    override fun getPageCount(data: EventsPage) = data.pageCount

    /**
     * The start and end dates are kept raw and also formatted twice: date-only for the display
     * fields, and date-time joined by " - " for schedule.
     */
    override fun mapToItems(data: EventsPage): List<ExpandableItem> = data.events.map { event ->

        event.run {
            ExpandableItem(
                id = id,
                title = title,
                description = description,
                allDay = allDay,
                startDate = startDate,
                endDate = endDate,
                location = location,
                category = category,
                isPrivate = isPrivate,
                timestamp = timestamp,
                startDateDisplay = AppHelpers.formatIsoDate(startDate),
                endDateDisplay = AppHelpers.formatIsoDate(endDate),
                schedule = "${AppHelpers.formatIsoDateTime(startDate)} - ${AppHelpers.formatIsoDateTime(endDate)}",
                url = url,
                latitude = latitude,
                longitude = longitude
            )
        }
    }
}
