/*
 * Declares a chat storage contract whose suspending calls save, load and merge chat and
 * participant records, while lookup, paging-source creation and removal are plain, non-suspending
 * calls.
 */
package app.chat

import app.chat.data.ParticipantChatThreadCrossRef
import app.chat.data.ParticipantEntity
import chat.ChatEntity

interface LocalStore {
    suspend fun save(message: ChatEntity)

    fun getConfig(discussionId: String): ChatEntity?

    suspend fun loadAll(backLog: List<ParticipantChatThreadCrossRef>)

    suspend fun merge(backLog: List<ChatEntity>, chatEvents: List<ParticipantEntity>)

    fun getSubscription(id: String?): ChatPagingSourceFactory

    fun remove(id: String?)
}
