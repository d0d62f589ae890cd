/*
 * Declares the chat service's Retrofit suspend endpoints. Every call returns a retrofit2 Response,
 * so non-2xx statuses come back for the caller to check instead of being thrown; network failures
 * still throw. All paths share the v1/chat_threads root, and the thread-scoped calls fill
 * {thread_id} from chatThreadId.
 */
package app.chat.remote

import chat.remote.models.ChatThreadMessagesDTO
import chat.remote.models.CreateChatThreadDTO
import chat.remote.models.CreateChatThreadRequestBodyDTO
import chat.remote.models.FindChatThreadRequestBodyDTO
import chat.remote.models.MessageDTO
import chat.remote.models.MessageReportDTO
import chat.remote.models.ParticipantDTO
import chat.remote.threads.ChatThreadDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The chat API (Retrofit, at the client settings' chat_url): threads of the user, one thread's
 * messages, sending, flags, members and read state.
 */
interface ChatRemoteApi {

    /** The thread of a class with exactly these participants; 404 when there is none. */
    @POST("v1/chat_threads/find")
    suspend fun findChatThread(@Body body: FindChatThreadRequestBodyDTO): Response<ChatThreadDTO>

    /** Creates the thread of a class with these participants (or gives the one there is). */
    @POST("v1/chat_threads")
    suspend fun createChatThread(@Body body: CreateChatThreadRequestBodyDTO): Response<ChatThreadDTO>

    /** One page of the user's threads, latest activity first: `chat_threads` and `meta`. */
    @GET("v1/chat_threads")
    suspend fun fetchMessages(
        @Query("page_no") pageNo: String?,
        @Query("page_size") pageSize: Int
    ): Response<ChatThreadDTO>

    /** One page of a thread's messages, newest first, after [pageToken]. */
    @GET("v1/chat_threads/{thread_id}/messages")
    suspend fun getMessages(
        @Path("thread_id") chatThreadId: String,
        @Query("page_token") pageToken: String?,
        @Query("page_size") pageSize: Int
    ): Response<ChatThreadMessagesDTO>

    /**
     * Posts a new message to the thread with a CreateChatThreadDTO body; the reply body is parsed
     * as a MessageDTO.
     */
    @POST("v1/chat_threads/{thread_id}/messages")
    suspend fun sendMessage(
        @Path("thread_id") chatThreadId: String,
        @Body body: CreateChatThreadDTO
    ): Response<MessageDTO>

    /**
     * Response<Unit> discards any reply body, so isSuccessful and the status code are the only
     * outcome.
     */
    @DELETE("v1/chat_threads/{thread_id}/messages/{message_id}")
    suspend fun deleteMessage(
        @Path("thread_id") chatThreadId: String,
        @Path("message_id") messageId: String
    ): Response<Unit>

    /**
     * Posts a MessageReportDTO to the thread's flags collection. The reply is typed only as Any,
     * so callers get no structured flag object from it.
     */
    @POST("v1/chat_threads/{thread_id}/flags")
    suspend fun flagMessage(
        @Path("thread_id") chatThreadId: String,
        @Body messageReportDTO: MessageReportDTO
    ): Response<Any>

    /**
     * Unflagging is addressed by the flag's id rather than the message's id, so the caller needs
     * the flag id.
     */
    @DELETE("v1/chat_threads/{thread_id}/flags/{flag_id}")
    suspend fun unflagMessage(
        @Path("thread_id") chatThreadId: String,
        @Path("flag_id") flagId: String
    ): Response<Unit>

    /**
     * The reply is a wrapper object parsed into ParticipantsDTO below, not a bare list.
     */
    @GET("v1/chat_threads/{thread_id}/participants")
    suspend fun getParticipants(@Path("thread_id") chatThreadId: String): Response<ParticipantsDTO>

    /** Marks the thread read by the user (and clears their message badge of the class). */
    @POST("v1/chat_threads/{thread_id}/read")
    suspend fun markAsRead(@Path("thread_id") chatThreadId: String): Response<ChatThreadDTO>

    /** A message's content in [language]. */
    @GET("v1/chat_threads/messages/{message_id}/translation")
    suspend fun translateMessage(
        @Path("message_id") messageId: String,
        @Query("language") language: String
    ): Response<MessageDTO>

    /**
     * All parameters have defaults, so Kotlin generates a no-argument constructor for Gson, and
     * participants stays null when the reply has no participants key.
     */
    data class ParticipantsDTO(val participants: List<ParticipantDTO>? = null)
}
