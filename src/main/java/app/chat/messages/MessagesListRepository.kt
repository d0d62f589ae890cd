package app.chat.messages

import app.chat.LocalStore
import app.chat.data.ParticipantChatThreadCrossRef
import app.chat.data.ParticipantEntity
import app.chat.mapping.ChatMapperKt
import app.chat.model.Chat
import app.chat.model.ChatThreadItem
import app.chat.domain.ChatDetails
import app.core.State
import androidx.paging.DataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.chat.remote.MessagesApi
import app.classes.remote.ClassesRepository
import app.logging.ErrorLogger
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

    /** The signed-in user's id, under the name the stored-thread mapping reads it by. */
    val userId: String get() = roomId

    /** The members the list's coroutine classes read (MessagesListRepositoryMembers.kt names them). */
    internal val classes: ClassesRepository get() = classesRepository
    internal val socketFactory: SocketConfig get() = webSocketFactory
    internal val sockets: HashMap<String, SocketCreator> get() = socketsByChatId
    internal val subscriptionKeys: HashMap<String, String> get() = socketKeys

    /**
     * The stored threads of the class selected now, newest first, as the list shows them: the
     * current user is left out of their participants and of the titles made from their names.
     */
    fun getChatThreads(): DataSource.Factory<Int, Chat> =
        database.getSubscription(classesRepository.selectedClassFlow.value.value.classRoomId)
            .map { ChatThreadItem.fromRow(it, userId) }

    /**
     * While the device is online, fetches the threads from the current page token on [scope] and
     * handles the page as the list's pagination does: listens on the socket of each of its
     * threads (the list may already show stored threads, so the pagination's empty-list load never
     * runs to start them), stores them and keeps the next token; offline the stored list stays.
     */
    fun syncIfEnabled(scope: CoroutineScope) {
        if (networkMonitor.isConnected.value) {
            scope.launch {
                fetchMessagesList(token.value, true, 20).collect { state ->
                    if (state is State.Success) {
                        fetchMessageDetails(state.data.items.map { it.id }, scope)
                        saveMessages(state.data.items)
                        updateToken(state.data.nextToken)
                    }
                }
            }
        }
    }

    /**
     * One page of the user's threads from [token] (null: the first page), [size] threads: with
     * [refresh] it is fetched even without a token; without it, no token means no more pages and
     * nothing is emitted.
     */
    fun fetchMessagesList(token: String?, refresh: Boolean, size: Int): Flow<State<ChatDetails>> =
        SuspendFlow(FetchMessagesListLambda(refresh, token, this, size))

    /**
     * Listens on the socket of each thread of [ids] not listened to yet, on [scope]: an event on
     * a watched channel reloads the list.
     */
    fun fetchMessageDetails(ids: List<String>, scope: CoroutineScope) {
        for (id in ids.distinct().filterNot { socketsByChatId.containsKey(it) }) {
            val listener = IncomingMessagesListener(this, id, scope)
            scope.launch { listener(this) }
        }
    }

    /** Stores a fetched page of threads with their participants. */
    suspend fun saveMessages(items: List<Chat>) = insertOnDb(items)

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

        /** Logs [cause] for [repository] (the listener's error path). */
        fun logError(repository: MessagesListRepository, cause: Throwable?) = repository.logError(cause)
    }
}
