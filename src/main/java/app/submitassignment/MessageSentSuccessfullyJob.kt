/*
 * A suspend function object whose only work is calling messageSentSuccessfully with the stored
 * view model. The scope it is invoked with goes unused, and the completion argument is not kept.
 */
package app.submitassignment

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine that the view-assignment screen launches once the background submission has
 * succeeded (DispatchingObserver, kind 6): it sends the turn-in event through
 * messageSentSuccessfully. The second argument is the completion the launch passes (null).
 */
class MessageSentSuccessfullyCoroutine(
    private val viewModel: SubmitAssignmentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        messageSentSuccessfully(viewModel)
    }
}
