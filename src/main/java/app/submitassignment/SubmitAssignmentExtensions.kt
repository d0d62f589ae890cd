package app.submitassignment

import app.attachments2.AttachmentsRepository
import app.chat.thread.MessagesThreadRepository
import chat.thread.Association
import chat.thread.ChatThread
import app.core.State
import chat.thread.ResourceType
import kotlinx.coroutines.flow.Flow

/** Finds the class's thread with the given participants; the class id is sent as its text. */
fun MessagesThreadRepository.findMessageThread(
    classId: Long,
    participantsIds: List<String>,
    clientId: String
): Flow<State<ChatThread>> = findMessageThread(classId.toString(), participantsIds, clientId)

/**
 * Removes the attachments behind [attachmentIds] from [sectionName]; null entries (attachments
 * never uploaded) are left out of the request.
 */
fun AttachmentsRepository.deleteAttachment(sectionName: String, attachmentIds: List<String?>): Flow<State<Any>> =
    deleteAttachment(sectionName, attachmentIds.filterNotNull())

/**
 * The association of a message about a resource (an assignment): [content] is the text the
 * message is about, kept as the association's title.
 */
fun Association(id: String, content: String, type: ResourceType): Association =
    Association(id = id, title = content, type = type)
