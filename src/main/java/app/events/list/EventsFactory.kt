/*
 * Creates the events paging source. The current query and groupId are captured when each source is
 * built, so set them before the next source is created.
 */
package app.events.list

import app.events.mapper.EventsMapper
import app.factory.EventsPage
import app.pagination.BasePagedDataSource
import app.pagination.PaginationFactory
import sytalix.data.FormsRepository

class EventsFactory(
    private val repository: FormsRepository,
    private val mapper: EventsMapper
) : PaginationFactory() {

    @JvmField var groupId: Long? = null
    var query: String? = null

    override fun createBasePagedDataSource(): BasePagedDataSource<*, *> =
        EventsPagingSource(repository, mapper, query, groupId)
}
