/*
 * Builds a paged list of attachments from a thread page-source factory and loads its pages on the
 * IO executor. To switch threads, callers update the factory and invalidate it, so that a fresh
 * source is created for the new thread.
 */
package app.rooms.messages

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.helpers.NavigationViewModel
import messagethread.MessageThreadPageSourceFactory
import app.attachments.AttachmentModel

class MessagesPagedViewModel(
    private val datasourceFactory: MessageThreadPageSourceFactory
) : NavigationViewModel() {

    val pagedList: LiveData<PagedList<AttachmentModel>>

    init {
        // Pages hold 20 items, and a prefetch starts when 20 items remain. The first load asks for
        // 60 items. With placeholders off, the list grows as each page arrives.
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(3 * 20)
            .build()

        val backgroundExecutor =
            ArchTaskExecutor.getIOThreadExecutor()

        // The factory is cast to use Any as its key type so that LivePagedListBuilder accepts it.
        @Suppress("UNCHECKED_CAST")
        pagedList = LivePagedListBuilder(datasourceFactory as DataSource.Factory<Any, AttachmentModel>, pagedListConfig)
            .setFetchExecutor(backgroundExecutor)
            .build()

        datasourceFactory.pagedStateLiveData.map { NetworkStateTransform().apply(it) }

        datasourceFactory.pagedStateLiveData.map { LoadStateTransform().apply(it) }
    }

    /** Shows the attachments of one thread: the next source created loads that thread. */
    fun setThreadId(threadId: String) {
        datasourceFactory.setThreadId(threadId)
        datasourceFactory.invalidate()
    }

}
