package app.chat.thread

import app.auth.network.AuthRepository
import app.chat.remote.ChatRemoteApi
import app.chat.mapping2.ChatMapper
import app.core.EncryptedPrefs
import app.core.State
import app.core.DispatchersProvider
import app.core.ErrorLogger
import app.repository.AttachmentRepository
import app.socket2.SocketConfig
import app.socket2.SocketCreator
import app.wards.WardViewModel
import chat.remote.models.FindChatThreadRequestBodyDTO
import chat.thread.ChatThread
import chat.thread.Message
import chat.thread.Participant
import com.branelor.chat.message_thread.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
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
    sharedPreferences: EncryptedPrefs
) {
    init {
        val profile = roomsInfoRepository.profile.value
    }

    /**
     * SupervisorJob lets one failed child fail alone without cancelling the rest of the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val sockets = HashMap<String, SocketCreator>()
    private val messageUpdates: MutableStateFlow<Message?> = MutableStateFlow(null)

    val latestMessageUpdates: MutableStateFlow<Message?> = messageUpdates
    private val errorEvents: MutableStateFlow<Throwable?> = MutableStateFlow(null)
    val threadState = MutableStateFlow(ThreadState.Initial)
    private var subscriptionKey: String = ""
    /**
     * One random id per repository instance, reused for every disconnect command it sends.
     */
    private val chatThreadMercuryId: UUID = UUID.randomUUID()

    fun findMessageThread(
        classId: String,
        participantsIds: List<String>,
        clientId: String
    ): Flow<State<ChatThread>> = flow {
        val response = api.findChatThread(
            FindChatThreadRequestBodyDTO(classId, participantsIds, clientId)
        )
        // On failure the error body must be JSON with a string "message" and an int "code"; a
        // missing field or an empty body throws inside the flow instead of emitting State.Error.
        if(response.isSuccessful){
            val data = mapper.toConversation(response.body())
            emit(State.Success(data))
        }else{
            val errorMessage = response.errorBody()?.string()
            val errorMessageString = response.raw().message()
            val errorObject = Gson().fromJson(errorMessage, JsonObject::class.java)
            val message = errorObject.get("message").asString
            val code = errorObject.get("code").asInt
            emit(State.Error(null, message, code))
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
    ): Flow<Message> = flow(SendMessage(this, message))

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
                    MercurySubscriptionDisconnectCommand(params = uuid),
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

    enum class ThreadState {
        Initial,
        Update,
        Error
    }

    companion object {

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
