package app.rooms.messages

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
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
        // Pages of 20 items with no placeholders; the first load asks for 3 × 20 = 60 items, and
        // the next page is fetched when within 20 items of the end.
        val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(3 * 20)
            .build()

        // Pages are fetched on the IO executor so loading stays off the main thread.
        val backgroundExecutor =
            ArchTaskExecutor.getIOThreadExecutor()

        pagedList = LivePagedListBuilder(datasourceFactory, pagedListConfig)
            .setFetchExecutor(backgroundExecutor)
            .build()

        // The mapped LiveData is not stored, so nothing can observe it.
        Transformations.map(datasourceFactory.stateLiveData, NetworkStateTransform())

        Transformations.map(datasourceFactory.stateLiveData, LoadStateTransform())
    }

}
