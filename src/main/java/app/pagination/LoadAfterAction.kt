/*
 * Holds the params and callback of a failed loadAfter. When it is called later through retryAction
 * and PaginationFactory.retry, it requests the same page again.
 */
package app.pagination

import androidx.paging.PageKeyedDataSource

/**
 * Action that loads more data when called
 */
class LoadAfterAction<ListItem : Any, DomainType : Any>(
    private val dataSource: BasePagedDataSource<ListItem, DomainType>,
    private val params: PageKeyedDataSource.LoadParams<Int>,
    private val callback: PageKeyedDataSource.LoadCallback<Int, ListItem>
) : () -> Unit {
    override fun invoke() {
        dataSource.loadAfter(params, callback)
    }
}
