package app.chat.thread

import app.auth.network.AuthRepository
import app.chat.remote.ChatRemoteApi
import app.chat.mapping2.ChatMapper
import app.core.EncryptedPrefs
import app.core.State
import app.core.StateError
import app.core.StateSuccess
import app.core.dispatchers.DispatchersProvider
import app.core.logging.ErrorLogger
import app.repository.AttachmentRepository
import app.socket2.SocketConfig
import app.socket2.SocketCreator
import app.wards.WardViewModel
import chat.remote.models.FindChatThreadRequestBodyDTO
import chat.thread.ChatThread
import chat.thread.Message
import chat.participant.Participant
import chat.thread.ChatThreadMessagesList
import chat.thread.ParticipantList
import chat.thread.TranslatedMessageContent
import app.domain.resource.getResource
import kotlinx.coroutines.flow.flowOn
import com.branelor.chat.message_thread.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import java.util.UUID

class MessagesThreadRepository(
    val api: ChatRemoteApi,
    val mapper: ChatMapper,
    val dao: AttachmentRepository,
    val webSocketFactory: SocketConfig,
    authRepository: AuthRepository,
    roomsInfoRepository: WardViewModel,
    val dispatchersProvider: DispatchersProvider,
    private val sharedPreferences: EncryptedPrefs
) {
    init {
        val profile = roomsInfoRepository.profile.value
    }

    /**
     * SupervisorJob lets one failed child fail alone without cancelling the rest of the scope.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    internal val sockets = HashMap<String, SocketCreator>()
    private val messageUpdates: MutableStateFlow<Message?> = MutableStateFlow(null)

    val latestMessageUpdates: MutableStateFlow<Message?> = messageUpdates
    private val errorEvents: MutableStateFlow<Throwable?> = MutableStateFlow(null)
    val threadState = MutableStateFlow(ThreadState.Initial)
    var subscriptionKey: String = ""

    /** The thread being read (joinChatThread) and the signed-in user reading it. */
    var chatThreadId: String = ""
    private var senderId: String = ""

    /** The scope repository work outlives a screen in (sockets, local cleanup). */
    val scope: CoroutineScope get() = coroutineScope
    /**
     * One random id per repository instance, reused for every disconnect command it sends.
     */
    internal val chatThreadMercuryId: UUID = UUID.randomUUID()

    fun findMessageThread(
        classId: String,
        participantsIds: List<String>,
        clientId: String
    ): Flow<State<ChatThread>> = flow {
        val response = api.findChatThread(
            FindChatThreadRequestBodyDTO(classId, clientId, participantsIds)
        )
        // On failure the error body is read as JSON with a string "message" and an int "code"; a
        // missing or unreadable field falls back to the HTTP status message and code.
        if(response.isSuccessful){
            val data = mapper.toConversation(response.body())
            emit(StateSuccess(data))
        }else{
            val errorMessage = response.errorBody()?.string()
            val errorMessageString = response.raw().message
            val errorObject = runCatching { Gson().fromJson(errorMessage, JsonObject::class.java) }.getOrNull()
            val message = runCatching { errorObject?.get("message")?.asString }.getOrNull() ?: errorMessageString
            val code = runCatching { errorObject?.get("code")?.asInt }.getOrNull() ?: response.code()
            emit(State.StateError(ChatThread(), message, code))
        }
    }

    suspend fun getMessageById(id: String): Message {
        val data = mapper.toMessageResponse(dao.uploadAttachment(id))
        return data
    }
    suspend fun insertMessage(model: Message): Long{
        dao.fetchPage(mapper.toParticipantEntity(model.createdBy, emptyList()))
        return dao.copyFile(mapper.toMessageEntity(model))
    }
    /**
     * Messages are stored first, then each author is stored separately, one call per message, so
     * an author appearing in several messages is written several times.
     */
    suspend fun insertMessages(messages: List<Message>){
        dao.createFiles(messages.map { mapper.toMessageEntity(it) })
        for(message in messages){
            dao.fetchPage(mapper.toParticipantEntity(message.createdBy, emptyList()))
        }

    }

    suspend fun saveMessages(participants: List<Participant>){
        dao.moveFiles(participants.map{mapper.toParticipantEntity(it,participants) })
    }

    fun sendMessage(
        message: Message
    ): Flow<Any?> = flow { SendMessage(this@MessagesThreadRepository, message)(this) }

    /**
     * Decrements the shared subscriber count; teardown runs only when it reaches zero. A missing
     * entry or an exception while closing leaves the map entry in place and skips the disconnect
     * command.
     */
    fun stopSocket(chatThreadId: String) {
        // The socket is only closed once its last subscriber has left
        if (sockets[chatThreadId]?.let {
                if (--it.counter == 0) {
                    try {
                        // Closes with the normal-closure code 1000, drops the socket reference and
                        // closes the outbox so no queued frame is sent after teardown.
                        it.socket?.apply {
                            webSocket?.close(1000, null)
                            webSocket = null
                            outbox.close(null)
                        }
                        it.socket = null
                        true
                    } catch (e: Exception) {
                        false
                    }
                } else {
                    false
                }
            } == true) {
            // The disconnect command is sent through the creator after its socket was nulled, so
            // delivery depends on how the creator sends without a live socket.
            sockets[chatThreadId]?.let { socketCreator ->
                val uuid = chatThreadMercuryId.toString()
                val gson = Gson()

                val send = gson.toJson(
                    MercurySubscriptionDisconnectCommand(id = uuid),
                )
                // Strips escaped newline sequences from the serialized command before sending.
                val sendString = send.replace("\\\\n", "")
                socketCreator.send(sendString)
            }
            sockets.remove(chatThreadId)
            // Local cleanup runs on the IO scope; SupervisorJob keeps a failing delete from
            // cancelling other launched work.
            coroutineScope.launch {
                dao.deleteFile(chatThreadId)
                coroutineContext[Job]?.children?.forEach { it.cancel() }
            }
        }
    }

    /**
     * DOWN and TRANSACTION both release one subscription; UP adds one. Other statuses are ignored.
     */
    fun onSocketMessage(message: Message) {
        when (message.status) {
            Message.DOWN -> {
                stopSocket(message.chatThreadId)
            }

            Message.TRANSACTION -> {
                stopSocket(message.chatThreadId)
            }

            Message.UP -> {
                // Adds a subscriber only to an existing entry; an unknown thread id is ignored.
                sockets[message.chatThreadId]?.apply { counter++ }
            }

            else -> {  }
        }
    }

    /** Creates the class's thread with these recipients (or gives the one there is) and keeps its members. */
    fun createChatThread(classId: String, participantIds: List<String>): Flow<State<ChatThread>> =
        MessageThreadFetcher(this, classId, participantIds).flow

    /** The thread joined last ("" while a new thread is started), null until a screen joins one. */
    private val joinedThread = MutableStateFlow<String?>(null)
    /** Who a new thread may go to (the class's teachers), listed while no thread is joined. */
    private var newThreadMembers: List<Participant> = emptyList()

    /** Starts a new thread to one of [members]: no thread is read until it is found or created. */
    fun startNewThread(members: List<Participant>) {
        chatThreadId = ""
        subscriptionKey = ""
        newThreadMembers = members
        joinedThread.value = ""
    }

    /** Starts reading [chatId] as [userId]: its draft and socket belong to it, and it is marked read. */
    fun joinChatThread(chatId: String, userId: String) {
        chatThreadId = chatId
        subscriptionKey = chatId
        senderId = userId
        joinedThread.value = chatId
        // A new thread ("") has nothing to mark read until it is created.
        if (chatId.isNotEmpty()) coroutineScope.launch {
            try {
                api.markAsRead(chatId)
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /** The draft left in the thread being read, kept until the user comes back to it. */
    fun updateDraft(text: String) {
        if (chatThreadId.isNotEmpty()) sharedPreferences.putString(DRAFT_KEY + chatThreadId, text)
    }

    fun getDraft(chatId: String): String = sharedPreferences.getString(DRAFT_KEY + chatId, "")

    /**
     * The members of the thread being read; while it is collected the thread's socket is listened
     * to, and the messages it brings are stored (the paged list reads them from the database).
     */
    fun listenToChatThreadChannel(): Flow<State<ParticipantList>> {
        // A new screen lists nothing until it opens a thread or starts a new one.
        joinedThread.value = null
        return joinedThread.filterNotNull().flatMapLatest { threadId ->
            if (threadId.isEmpty()) flowOf(State.StateSuccess(ParticipantList(newThreadMembers))) else threadChannel(threadId)
        }
    }

    private fun threadChannel(threadId: String): Flow<State<ParticipantList>> = flow {
        when (val members = getResource { api.getParticipants(threadId) }) {
            is State.StateSuccess -> {
                val participants = members.data?.participants.orEmpty().map { mapper.toParticipantDomain(it, members.data?.participants) }
                saveMessages(participants)
                emit(State.StateSuccess(ParticipantList(participants)))
            }
            else -> emit(State.StateError(ParticipantList(), (members as? State.StateError)?.message.orEmpty()))
        }
        ListenToChatThreadChannel(this@MessagesThreadRepository, threadId, senderId)(coroutineScope)
    }

    /** The members of [threadId]. */
    fun threadMembers(threadId: String): Flow<State<List<Participant>>> = flow {
        emit(State.StateLoading(emptyList()))
        when (val members = getResource { api.getParticipants(threadId) }) {
            is State.StateSuccess -> {
                val dtos = members.data?.participants.orEmpty()
                emit(State.StateSuccess(dtos.map { mapper.toParticipantDomain(it, dtos) }))
            }
            else -> emit(State.StateError(emptyList(), (members as? State.StateError)?.message.orEmpty(), (members as? State.StateError)?.errorCode ?: 0))
        }
    }

    /** One page of a thread's messages after [pageToken] (null: the newest). */
    fun getMessagesPage(chatThreadId: String?, pageToken: String?): Flow<State<ChatThreadMessagesList>> = flow {
        when (val page = getResource { api.getMessages(chatThreadId.orEmpty(), pageToken, PAGE_SIZE) }) {
            is State.StateSuccess -> emit(State.StateSuccess(mapper.toPage(page.data)))
            else -> emit(State.StateError(ChatThreadMessagesList(), (page as? State.StateError)?.message.orEmpty(), (page as? State.StateError)?.errorCode ?: 0))
        }
    }

    fun getMessages(chatThreadId: String, pageToken: String?): Flow<State<ChatThreadMessagesList>> =
        getMessagesPage(chatThreadId, pageToken).flowOn(dispatchersProvider.io)

    /** Removes a message that failed to send (status 2) from the thread. */
    suspend fun deleteMessage(message: Message) {
        // The stored row is deleted by its own key, which a mapped message does not carry.
        dao.uploadAttachment(message.deliveryId.ifEmpty { message.id })?.message?.let { dao.updateFile(it) }
    }

    /** A message as the server stored it, or as a socket event brought it; [deleted] drops it. */
    suspend fun updateMessage(deleted: Boolean, message: Message) {
        if (deleted) {
            dao.uploadAttachment(message.deliveryId.ifEmpty { message.id })?.message?.let { dao.updateFile(it) }
        } else {
            insertMessage(message)
        }
    }

    /** Reports a message of the thread being read. */
    fun flagMessage(messageId: String, text: String, reasonType: String): Flow<Any?> =
        flow { FlagMessageMercuryAction(this@MessagesThreadRepository, messageId, text, reasonType)(this) }

    /** Removes the flag the user put on a message ([messageId]: its delivery id, the stored key). */
    fun unflagMessage(messageId: String): Flow<State<*>> = flow {
        val flagId = dao.uploadAttachment(messageId)?.message?.flagId.orEmpty().ifEmpty { messageId }
        emit(getResource { api.unflagMessage(chatThreadId, flagId) })
    }

    /** The content of a message in [language]. */
    fun translateMessage(messageId: String, language: String): Flow<State<TranslatedMessageContent>> = flow {
        when (val result = getResource { api.translateMessage(messageId, language) }) {
            is State.StateSuccess -> emit(State.StateSuccess(TranslatedMessageContent(messageId, result.data?.content.orEmpty())))
            else -> emit(State.StateError(TranslatedMessageContent(messageId, ""), (result as? State.StateError)?.message.orEmpty()))
        }
    }

    fun handleError(error: Throwable) {
        errorEvents.value = error
        threadState.value = ThreadState.Error
        logError(this, error)
    }

    enum class ThreadState {
        Initial,
        Update,
        Error
    }

    companion object {
        private const val DRAFT_KEY = "chat_draft_"
        private const val PAGE_SIZE = 20

        suspend fun markMessageRead(
            repository: MessagesThreadRepository,
            visible: Boolean,
            message: Message
        ) {
            // Messages without an id have no stored row to update, so they are skipped.
            if (message.id.isNotEmpty()) {
                repository.dao.setFileVisibility(message.id, visible)
            }
        }

        fun logError(messagesThreadRepository: MessagesThreadRepository, it: Throwable?) {
            ErrorLogger.log("Error occurred : ${it?.message}")
        }
    }
}
