package app.school

import chat.ChatEntity
import entity.Device
import kotlinx.coroutines.flow.Flow

/**
 * The getChats flow emits the stored chat list, and markAsRead is the only non-suspending write.
 */
interface ChatDao {
    fun markAsRead(chatId: String)

    fun getChats(): Flow<List<ChatEntity>>

    suspend fun insert(device: Device)

    suspend fun updateChat(chatId: String, termId: String)

    suspend fun updateChatState(unreadMessagesCount: Long?, isFlagged: Boolean?, sentAt: Long)

    suspend fun deleteAll()
}
