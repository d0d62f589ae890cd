/*
 * Only emits the chat_max_documents string resource as a one-shot event into the view model's
 * pageState, replacing its current value.
 */
package app.rooms.messages

import app.core.Event
import app.core.OneShotEvent
import com.branelor.agwsria.R

internal class AddDocumentAttachmentTask(
    private val viewModel: MessagesThreadViewModel
) {

    suspend operator fun invoke() {
        viewModel.pageState.emit(OneShotEvent(R.string.chat_max_documents))
    }
}
