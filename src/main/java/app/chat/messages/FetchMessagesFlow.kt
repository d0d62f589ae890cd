/*
 * Adapts a callback-style fetch into a Flow. Each state the lambda emits passes through withPage,
 * which turns it into a State<ChatDetails>, before it reaches the collector.
 */
package app.chat.messages

import app.chat.domain.ChatDetails
import app.core.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The page [lambda] fetches, as a cold flow: each collection fetches again. A state without a
 * page carries an empty one, as ChatMapper maps a missing page.
 */
fun SuspendFlow(lambda: FetchMessagesListLambda): Flow<State<ChatDetails>> =
    common.SuspendFlow { collector ->
        lambda(FlowCollector { state -> collector.emit(state.withPage()) })
    }

/**
 * Keeps the state's kind and its message fields, and replaces only the data.
 */
private fun State<ChatDetails?>.withPage(): State<ChatDetails> {
    val page = data ?: ChatDetails()
    // The when has no else branch, so adding a State subclass breaks compilation here until the
    // new subclass is handled.
    return when (this) {
        is State.StateSuccess -> State.StateSuccess(page, message, stringRes)
        is State.StateError -> State.StateError(page, message, errorCode, stringRes)
        is State.StateLoading -> State.StateLoading(page)
    }
}
