package app.chat.messages

import app.chat.LocalStore
import app.chat.data.ParticipantChatThreadCrossRef
import app.chat.data.ParticipantEntity
import app.chat.mapping.ChatMapperKt
import app.chat.model.Chat
import app.chat.remote.MessagesApi
import app.classes.remote.ClassesRepository
import app.core.ErrorLogger
import app.network.NetworkMonitor
import app.socket2.SocketConfig
import app.socket2.SocketCreator
import app.wards.WardViewModel
import chat.ChatEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MessagesListRepository(val api: MessagesApi,
                             val database: LocalStore,
                             val mapper: ChatMapperKt,
                             private val classesRepository: ClassesRepository,
                             roomsInfoRepository: WardViewModel,
                             private val networkMonitor: NetworkMonitor,
                             private val webSocketFactory: SocketConfig
) {
    /**
     * Read once at construction, so later profile changes are not reflected.
     */
    val roomId = roomsInfoRepository.profile.value.userId

    private val _token = MutableStateFlow<String?>(null) // internal mutable state flow
    val token: StateFlow<String?> = _token // public un-mutable state flow

    private val socketsByChatId = HashMap<String, SocketCreator>()
    private val socketKeys = HashMap<String, String>()

    /* Insert all chat data into local database */
    suspend fun insertOnDb(list: List<Chat>) {
        // Chats and all participants are merged first; the cross-references below link them
        // afterwards.
        database.merge(list.map {
            it.let { ChatEntity(it.chatId, it.termId, it.classId, it.channel, it.title, it.attachmentCount.toInt(), it.lastMessage, it.sentAt, it.unreadMessages, it.unreadMessagesCount, it.totalParticipants, it.flaggedMessage, it.isFlagged, it.wards, it.sentBy) } },
            list.flatMap { it.participants.map { participant ->
                participant.let { ParticipantEntity(it.id, it.firstName, it.lastName, it.email, it.avatarUrl, it.type, it.userId) } } })
        for (chat in list) {
            // One relation per participant links the chat to that participant's userId, not the
            // participant id.
            val relations = chat.participants.map { ParticipantChatThreadCrossRef(chat.chatId,  it.userId)}
            database.loadAll(relations)
        }
    }

    /* Flags the chat thread as read */
    suspend fun setChatThreadAsRead(chatId: String) {
        // An unknown chat id is ignored without error.
        database.getConfig(chatId)?.let { chat ->
            chat.unreadMessages = false
            chat.unreadMessagesCount = 0
            database.save(chat)
        }
    }

    fun updateToken(token: String) {
        // Passing the current token again, or an empty one, clears it to null instead of storing
        // it.
        if(token == _token.value || token.isEmpty())
            _token.value = null
        else
            _token.value = token
    }

    /**
     * A null cause still logs, with "null" as the message.
     */
    private fun logError(cause: Throwable?) {
        ErrorLogger.log("Error Occurred : ${cause?.message}")
    }

    companion object {
        val ALLOWED_PAGE_SIZES = listOf(1,3,4,6,8)
    }
}
