/*
 * Sets pageState to a one-shot event carrying the chat_max_images string, attaching nothing.
 */
package app.rooms.messages

import com.branelor.agwsria.R
import app.core.OneShotEvent

internal suspend fun MessagesThreadViewModel.addImageAttachmentCoroutine() {
    pageState.value = OneShotEvent(R.string.chat_max_images)
}
