/*
 * Creates paged sources for game schedules and holds the date query and team id filter they are
 * built with. refresh replaces both values and then invalidates, so a source created after that
 * reads the new values. A source that already exists keeps the filter string it was given.
 */
package app.athletics

import app.athletics.data.AthleticsRepository
import app.athletics.domain.AthleticsMapper
import app.pagination.BasePagedDataSource
import app.pagination.PaginationFactory

class AthleticsFactory constructor(private val repository: AthleticsRepository,
                                   private val mapper: AthleticsMapper) :
    PaginationFactory() {
    var query: String? = null
    var filterIds: ArrayList<Long> = ArrayList()
    override fun createBasePagedDataSource(): BasePagedDataSource<*, *> {
        val filterString: String
        // Ids [3, 7] become "[3,7]". With no ids the filter is an empty string, not "[]".
        filterString =
            if (filterIds.isEmpty()) "" else filterIds.joinToString(",", "[", "]")
        return AthleticsSource(repository, mapper, filterString, query)
    }

    /**
     * Loads the games again from the first page, from [date] on and for the teams [ids].
     */
    fun refresh(date: String?, ids: List<Long>) {
        query = date
        filterIds = ArrayList(ids)
        invalidate()
    }
}
