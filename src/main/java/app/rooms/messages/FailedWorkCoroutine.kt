/*
 * A suspend lambda over a coroutine scope; it ignores the scope and only calls the banner helper
 * with its view model.
 */
package app.rooms.messages

import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the background send of a failed message fails again: shows the failed-to-send banner.
 */
class FailedWorkCoroutine(
    private val viewModel: MessagesThreadViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        showMessageFailedToSendErrorBanner(viewModel)
    }
}
