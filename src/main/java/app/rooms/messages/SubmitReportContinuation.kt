/*
 * Handles the result of submitting a message report and publishes success or error to the view
 * model's upload status. Either outcome also clears the sending flag, so the view model leaves its
 * sending state however the submission ends.
 */
package app.rooms.messages

import app.core.State
import app.core.State.StateError
import app.core.State.StateSuccess

class SubmitReportContinuation(
    private val viewModel: MessagesThreadViewModel
) : suspend (State<*>) -> Unit {

    /** The form the graph's Java callers use, with the unused continuation slot of a suspend lambda. */
    constructor(viewModel: MessagesThreadViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(result: State<*>) {
        if (result is StateSuccess) {
            result.data
            viewModel.mutableUploadStatus.postValue(MessagesThreadViewModel.ReportResult.ReportSuccessful)
            viewModel.mutableIsSending.value = false
        }
        // A result that is neither success nor error leaves both values untouched.
        if (result is StateError) {
            result.data
            viewModel.mutableUploadStatus.postValue(MessagesThreadViewModel.ReportResult.ReportError)
            viewModel.mutableIsSending.value = false
        }
    }

}
