/*
 * Forwards each translation state for an opened message to the view model, switching to the main
 * dispatcher so that the event is emitted there, not on the collecting context.
 */
package app.rooms.messages

import app.core.State
import chat.thread.TranslatedMessageContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class HandleActionCollector(
    private val viewModel: MessagesThreadViewModel,
    private val action: MessagesThreadViewModel.Action.OpenMessage
) : FlowCollector<State<TranslatedMessageContent>> {

    override suspend fun emit(value: State<TranslatedMessageContent>) {
        withContext(viewModel.dispatchersProvider.main) {
            viewModel.emitMessageContent(action.messageId, value)
        }
    }
}
