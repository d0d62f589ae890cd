/*
 * Turns each state emitted while looking up a chat thread into view-model updates. A found thread
 * is mapped to its UI form and selected. A success without a thread, or an error with any other
 * code, posts a one-shot banner message. States other than success and error are ignored.
 */
package app.rooms.messages

import app.core.OneShotEvent
import app.core.State
import chat.thread.ChatThread
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FindChatThreadCollector(
    private val scope: CoroutineScope,
    private val viewModel: MessagesThreadViewModel,
): FlowCollector<State<ChatThread>> {

    override suspend fun emit(value: State<ChatThread>) {
        when (value) {
            is State.StateSuccess -> {
                val thread = value.data
                if (thread != null) {
                    viewModel.selectThread(viewModel.mapper.toThreadUI(thread))
                } else {
                    // A success that carries no thread is handled like a failure and shows the
                    // same banner.
                    viewModel.pageState.value = OneShotEvent(R.string.error_create_thread_banner_content)
                }
            }
            is State.StateError -> {
                val data = value.data
                when (value.errorCode) {
                    // This error code does not show the banner; it turns loading on and selects a
                    // thread with no participants.
                    5 -> {
                        viewModel.isLoading.value = true
                        viewModel.selectThread(ThreadUI("", emptyList()))
                    }
                    else -> {
                        viewModel.pageState.value = OneShotEvent(R.string.error_create_thread_banner_content)
                    }
                }
            }
            else -> Unit
        }
    }
}
