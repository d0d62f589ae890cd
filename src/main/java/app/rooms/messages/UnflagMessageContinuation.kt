/*
 * Handles the result of removing a flag from a message and reports success or error through the
 * view model's scroll-to-bottom signal. Both outcomes clear the sending flag, and any other result
 * type changes nothing.
 */
package app.rooms.messages

import app.core.State
import app.core.State.StateError
import app.core.State.StateSuccess

class UnflagMessageContinuation(
    private val viewModel: MessagesThreadViewModel
) : suspend (State<*>) -> Unit {

    /** The form the graph's Java callers use, with the unused continuation slot of a suspend lambda. */
    constructor(viewModel: MessagesThreadViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(result: State<*>) {
        if (result is StateSuccess) {
            result.data
            // The result value itself is not inspected; only its type decides which outcome is
            // posted.
            viewModel.mutableScrollToBottom.postValue(MessagesThreadViewModel.RemoveFlagResult.Success)
            viewModel.mutableIsSending.value = false
        }
        if (result is StateError) {
            result.data
            viewModel.mutableScrollToBottom.postValue(MessagesThreadViewModel.RemoveFlagResult.Error)
            viewModel.mutableIsSending.value = false
        }
    }

}
