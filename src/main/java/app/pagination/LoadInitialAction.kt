/*
 * Holds the params and callback of a failed loadInitial. When PaginationFactory.retry invokes it,
 * the data source fetches page 1 again with the same requested size.
 */
package app.pagination

import androidx.paging.PageKeyedDataSource

/**
 * Action that loads initial data when called
 */
class LoadInitialAction<ListItem : Any, DomainType : Any>(
    private val dataSource: BasePagedDataSource<ListItem, DomainType>,
    private val params: PageKeyedDataSource.LoadInitialParams<Int>,
    private val callback: PageKeyedDataSource.LoadInitialCallback<Int, ListItem>
) : () -> Unit {
    override fun invoke() {
        dataSource.loadInitial(params, callback)
    }
}
