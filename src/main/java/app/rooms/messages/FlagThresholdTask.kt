/*
 * When the timer fires, posts to isFlagged whether the current text is non-empty and the length
 * captured at construction lies in 5..5000.
 */
package app.rooms.messages

import app.extensions.isNotNullOrEmpty
import java.util.TimerTask

class FlagThresholdTask(
    private val viewModel: MessagesThreadViewModel,
    private val messageLength: Int,
) : TimerTask() {
    override fun run() {
        viewModel.isFlagged.postValue(
            viewModel.messageText.value.isNotNullOrEmpty() && messageLength in 5..5000
        )
    }
}
