/*
 * Looks up the thread for the given participants in the selected class and passes each emitted
 * state to FindChatThreadCollector until the flow completes.
 */
package app.rooms.messages

import kotlinx.coroutines.coroutineScope

internal suspend fun MessagesThreadViewModel.findChatThread(participantIds: List<String>) =
    coroutineScope {
        val classId = classRepository.selectedClassFlow.value.value.classRoomId
        messagesThreadRepository.findMessageThread(classId, participantIds, currentUser.userId)
            .collect(FindChatThreadCollector(this, this@findChatThread))
    }
