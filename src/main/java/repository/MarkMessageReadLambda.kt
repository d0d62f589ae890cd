/*
 * Function object that serves as a flow block. Invoking it with a collector re-emits, in order,
 * every State from the repository's unflagMessage flow for the stored message id. It returns once
 * that flow completes, or rethrows the flow's failure.
 */
package repository

import app.chat.thread.MessagesThreadRepository
import app.core.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The flow block of a flag removal, as the flag sheet's button builds it (app.attachments.ClickHandler,
 * its default kind): it emits what [MessagesThreadRepository.unflagMessage] emits for the message.
 */
class MarkMessageReadLambda(
    private val repository: MessagesThreadRepository,
    private val messageId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (FlowCollector<State<*>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<State<*>>) {
        collector.emitAll(repository.unflagMessage(messageId))
    }
}
