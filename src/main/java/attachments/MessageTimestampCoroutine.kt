/*
 * Waits three seconds, then hides a received message's timestamp and options button again.
 */
package attachments

import android.view.View
import kotlinx.coroutines.delay

suspend fun MessagesThreadAdapter.MessageViewHolder.hideTimestampAfterDelay() {
    delay(3000L)
    binding.timestamp.visibility = View.GONE
    binding.bOptions.visibility = View.GONE
}
