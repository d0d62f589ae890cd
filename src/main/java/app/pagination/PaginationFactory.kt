package app.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

/**
 * Factory for creating and managing data sources within the pagination system
 *
 * @param type Type of data source to create (0 for primary, other values for secondary)
 * (a factory of type 0 overrides [createBasePagedDataSource], any other type
 * [createSecondaryDataSource])
 */
abstract class PaginationFactory(
    private val type: Int = 0
) : DataSource.Factory<Any, Any>() {
    // State tracking
    private var dataSource: DataSource<*, *>? = null
    /**
     * The value posted here is the data source itself, so observers can reach the current
     * instance's state.
     */
    private val stateLiveData = MutableLiveData<Any?>()
    val pagedStateLiveData: MutableLiveData<Any?> = stateLiveData

    /**
     * Create a new data source based on the configured type
     *
     * @return The created data source
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(): DataSource<Any, Any> {
        // Type 0 builds the page-keyed source and any other value builds the token-based one; the
        // other methods cast on the same rule.
        return when (type) {
            0 -> {
                val ds = checkNotNull(createBasePagedDataSource()) { "A factory of type 0 creates its source in createBasePagedDataSource" }
                dataSource = ds
                // postValue is used because Paging may call create off the main thread.
                stateLiveData.postValue(ds)
                ds as DataSource<Any, Any>
            }
            else -> {
                val ds = checkNotNull(createSecondaryDataSource()) { "A factory of type $type creates its source in createSecondaryDataSource" }
                dataSource = ds
                stateLiveData.postValue(ds)
                ds as DataSource<Any, Any>
            }
        }
    }

    /**
     * Cancel any ongoing jobs for the current data source
     */
    fun clearJobs() {
        when (type) {
            0 -> {
                (dataSource as? BasePagedDataSource<*, *>)?.job?.cancel()
            }
            else -> {
                (dataSource as? TokenBaseListDataSource<*, *>)?.job?.cancel()
            }
        }
    }

    /**
     * Invalidate the current data source
     */
    fun invalidate() {
        when (type) {
            0 -> {
                (dataSource as? BasePagedDataSource<*, *>)?.invalidate()
            }
            else -> {
                (dataSource as? TokenBaseListDataSource<*, *>)?.invalidate()
            }
        }
    }

    /**
     * Retry the last failed operation
     */
    fun retry() {
        when (type) {
            0 -> {
                (dataSource as? BasePagedDataSource<*, *>)?.let {
                    val action = it.retryAction
                    // The action is cleared before it runs, so a failed retry has to set a new
                    // action, and a second retry call does nothing if none was set.
                    it.retryAction = null
                    action?.invoke()
                }
            }
            else -> {
                (dataSource as? TokenBaseListDataSource<*, *>)?.let {
                    val action = it.retryAction
                    it.retryAction = null
                    action?.invoke()
                }
            }
        }
    }

    /**
     * Create the primary data source for this factory
     *
     * @return A new instance of BasePagedDataSource
     * (or null in a factory of another type)
     */
    open fun createBasePagedDataSource(): BasePagedDataSource<*, *>? = null

    /**
     * Create a secondary data source for this factory
     *
     * @return A new instance of TokenBaseListDataSource
     * (or null in a factory of type 0)
     */
    open fun createSecondaryDataSource(): TokenBaseListDataSource<*, *>? = null
}
