/*
 * Creates a chat thread on the server and keeps its members, as a NetworkBoundResource that never
 * reads from disk: the returned DTO goes through the repository's mapper. The mapped thread's
 * participants are then saved through the repository.
 */
package app.chat.thread

import app.chat.dto.ChatThreadDTO
import app.domain.resource.NetworkBoundResource
import chat.remote.models.CreateChatThreadRequestBodyDTO
import chat.thread.ChatThread
import retrofit2.Response

class MessageThreadFetcher internal constructor(
    private val repository: MessagesThreadRepository,
    private val chatThreadId: String,
    private val participantIds: List<String>
) : NetworkBoundResource<ChatThread, ChatThread, ChatThreadDTO>() {


    override fun shouldLoadFromDisk(): Boolean {
        return false
    }

    override fun fromCloud(cloud: ChatThreadDTO): ChatThread {
        return repository.mapper.toConversation(cloud)
    }

    override fun fromDisk(disk: ChatThread?): ChatThread {
        return disk ?: ChatThread()
    }

    override suspend fun fetchRemote(): Response<ChatThreadDTO> {
        // The constructor's chatThreadId is sent as the request's classId, together with the
        // recipients.
        return repository.api.createChatThread(
            CreateChatThreadRequestBodyDTO(
                classId = chatThreadId,
                participantIds = participantIds
            )
        )
    }

    override suspend fun saveCallResult(
        item: ChatThread
    ) {
        // Only the members are stored here, each mapped against the full member list; the thread
        // itself is not saved.
        repository.saveMessages(item.participants)
    }
}
