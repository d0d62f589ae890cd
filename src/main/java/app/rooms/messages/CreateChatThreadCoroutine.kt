/*
 * Creates a thread in the selected classroom for every current recipient's user id and passes each
 * emitted state to ThreadCreationCollector, which sends firstMessage on success.
 */
package app.rooms.messages

internal suspend fun MessagesThreadViewModel.createChatThreadCoroutine(firstMessage: String) {
    val recipientUserIds = recipientsList.value.map { recipient -> recipient.userId }
    val classroomId = classRepository.selectedClassFlow.value.value.classRoomId
    messagesThreadRepository.createChatThread(classroomId, recipientUserIds)
        .collect(ThreadCreationCollector(this, firstMessage))
}
