package app.paging

import app.pagination.BasePagedDataSource
import app.pagination.PaginationFactory
import app.extensions.orZero
import app.paging.data.PagingRepository

class PagingFactory constructor(private val repository: PagingRepository) : PaginationFactory() {

    var upperBound: Long? = null
    var lowerBound: Long? = null
    override fun createBasePagedDataSource(): BasePagedDataSource<*, *> {
        // The upper bound is passed through orZero because the source's since parameter is a
        // non-null Long.
        return PositionalSource(repository, lowerBound, upperBound.orZero())
    }
}
