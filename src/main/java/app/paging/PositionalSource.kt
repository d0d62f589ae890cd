/*
 * Paged source that loads each page through a RangeFetch flow, bounded by a since value and an
 * optional user id. Items, total count and page count are taken from each response as they come,
 * with no mapping.
 */
package app.paging

import app.core.State
import app.pagination.BasePagedDataSource
import app.paging.data.PagingRepository
import app.paging.data.RangeFetch
import app.paging.model.PagedResponse
import kotlinx.coroutines.flow.Flow

class PositionalSource constructor(
    private val repository: PagingRepository,
    private val userId: Long?,
    private val since: Long,
) :
    BasePagedDataSource<Any, PagedResponse<Any>>() {

    override fun fetchPage(page: Int, pageSize: Int): Flow<State<PagedResponse<Any>>> {
        // RangeFetch takes since before userId, then the page and the page size.
        return RangeFetch(repository, since, userId, page, pageSize).flow
    }

    override fun mapToItems(data: PagedResponse<Any>): List<Any> {
        return data.items
    }

    override fun getTotalCount(data: PagedResponse<Any>): Int {
        return data.totalCount
    }

    /**
     * The page count is read from the response, not computed from page and pageSize.
     */
    override fun getPageCount(data: PagedResponse<Any>): Int {
        return data.pageCount
    }
}
