package app.pagination

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.core.State

/**
 * Contains data used by the UI, including what to display and actions that can be performed
 */
data class Listing<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val resourceState: LiveData<State<Any>>,
    val refreshState: LiveData<State<Any>>,
    val refresh: () -> Unit,
    val retry: () -> Unit,
    val clearCoroutineJobs: () -> Unit
)
