package app.rooms.messages

import androidx.lifecycle.viewModelScope
import com.branelor.agwsria.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.core.State
import app.core.OneShotEvent
import chat.thread.ChatThread

/**
 * Turns thread-creation states into view-model updates. States other than Success and Error are
 * ignored.
 */
internal class ThreadCreationCollector(
    private val viewModel: MessagesThreadViewModel,
    private val firstMessage: String,
) : FlowCollector<State<ChatThread>> {

    override suspend fun emit(value: State<ChatThread>) {
        viewModel.handleResult(value, firstMessage)
    }

    private suspend fun MessagesThreadViewModel.handleResult(
        result: State<ChatThread>,
        firstMessage: String,
    ) {
        if (result is State.StateSuccess) {
            val thread = result.data
            isLoading.value = false
            // The thread is set before the first message is sent, so the send targets the new
            // thread.
            // Its header shows the others in it, as the messages list gives a thread.
            updateThread(mapper.toThreadUI(thread.copy(participants = thread.participants.filter { it.userId != currentUser.userId })))

            // Suspends the collector for 500 ms before the send is launched.
            delay(500)

            // Launched in viewModelScope, so the send is not tied to this collector and outlives
            // the flow.
            viewModelScope.launch { sendCoroutine(firstMessage) }
        }

        if (result is State.StateError) {
            pageState.value = OneShotEvent(R.string.error_create_thread_banner_content)
        }
    }
}
