/*
 * Collects the states of a chat-thread lookup. When a thread arrives, it starts listening on that
 * thread's channel and stores the student's comment there as a new message tied to the assignment.
 * A success with no thread, or an error, shows the submit confirmation instead, and loading states
 * are ignored. The thread id it writes into the view model is what onCleared uses to stop the
 * socket and what sendFollowUpMessage checks to post straight into the thread.
 */
package app.submitassignment

import app.core.State
import app.chat.participant.Participant
import chat.thread.Association
import chat.thread.ChatThread
import chat.thread.Message
import chat.thread.ResourceType
import app.chat.thread.generateDeliveryId
import app.chat.thread.listenToChatThreadChannel
import app.helpers.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone

class MessageSendCollector(
    private val coroutineScope: CoroutineScope,
    private val viewModel: SubmitAssignmentViewModel,
    private val comment: String,
) : FlowCollector<State<ChatThread>> {
    override suspend fun emit(value: State<ChatThread>) {
        when (value) {
            is State.StateSuccess -> {
                val thread = value.data

                // A success carrying no thread sends nothing and falls back to the confirmation.
                if (thread == null) {
                    viewModel.showConfirmation()
                } else {
                    val threadId = thread.id
                    // Once this is set, later questions skip the thread lookup, and clearing the
                    // view model stops this thread's socket.
                    viewModel.chatThreadId.value = threadId
                    val repository = viewModel.messageThreadRepository
                    repository.subscriptionKey = threadId
                    val clientId = viewModel.roomInfo.userId
                    // The listener runs in the repository's own scope, so it outlives this
                    // collector and is not awaited here.
                    repository.scope.launch {
                        listenToChatThreadChannel(repository, threadId, clientId)
                    }
                    // This fixed one-second pause does not check that the listener has connected
                    // before the message is stored.
                    delay(1000)
                    val id = generateDeliveryId()
                    // The creation time is taken in UTC and formatted as an ISO string.
                    val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    val date = cal.time
                    val dateIso = AppHelpers.toIsoUtcString(date)
                    val roomInfo = viewModel.roomInfo
                    val participant = Participant(
                        id = roomInfo.personId,
                        userId = roomInfo.userId,
                        firstName = roomInfo.firstName,
                        lastName = roomInfo.lastName,
                        photoUrl = roomInfo.avatarUrl,
                        email = roomInfo.email
                    )
                    val association = Association(
                        id = viewModel._assignment.value.id,
                        content = comment,
                        type = ResourceType.RESOURCE_TYPE_ASSIGNMENT
                    )

                    val message = Message(
                        deliveryId = id,
                        chatThreadId = threadId,
                        createdAt = dateIso,
                        createdBy = participant,
                        association = association,
                        content = comment,
                        status = 1
                    )

                    repository.insertMessage(message)
                    // With no replay, the delivery id reaches only collectors subscribed at this
                    // moment.
                    viewModel.messageEvent.emit(id)
                }
            }
            is State.StateError -> {
                // Errors end the same way as a missing thread.
                viewModel.showConfirmation()
            }
            else -> {}
        }
    }
}
