/*
 * Refreshes a paged message list by invalidating its current data source, and does nothing when no
 * list has been loaded yet.
 */
package messagethread

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.branelor.rooms.message_thread.ui.models.MessageUI

internal class MessageThreadRefreshAction(private val liveState: LiveData<PagedList<MessageUI>>) : () -> Unit {

    override fun invoke() {
        liveState.value?.dataSource?.invalidate()
    }
}
