/*
 * Waits three seconds, then hides a sent message's timestamp again.
 */
package attachments

import android.view.View
import kotlinx.coroutines.delay

suspend fun MessagesThreadAdapter.SentMessageViewHolder.hideSentTimestampAfterDelay() {
    delay(3000L)
    binding.timestamp.visibility = View.GONE
}
