/*
 * Opens a real OkHttp WebSocket from MercuryWebSocketListener to the stub's chat endpoint. Over it
 * the listener sends the init message, then a start frame that subscribes thread th-1 on channels
 * 1 and 8. Once the socket is OPEN, a teacher logs in over REST and sends a message to the thread.
 * The stub pushes it back over the socket, the listener puts it on its outbox, and the test
 * decodes it through MercuryResponseDTO, BodyDTO and ChatMapper. The finally block closes the
 * socket and the scope even when an assertion fails.
 */
package app.socket2

import app.auth.network.AuthApi
import app.chat.mapping2.ChatMapper
import app.chat.remote.ChatRemoteApi
import chat.remote.models.BodyDTO
import chat.remote.models.ChatThreadAssociationDTO
import chat.remote.models.CreateChatThreadDTO
import chat.remote.models.MercuryResponseDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.chat.message_thread.provider.repository.remote.models.SubscriptionInit
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import socketmodel.SocketState
import testsupport.StubBackend

/**
 * Live chat updates (J47) through the app's MercuryWebSocketListener against the stub backend: a
 * thread's monitorIDs subscription turns a message sent by another member into a channel-1 event
 * whose body maps to that message.
 */
class ChatSocketStubTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun aMessageSentToTheThreadArrivesAsAChannelOneEvent() = runBlocking {
        // The scope runs the listener's coroutines; a SupervisorJob keeps one failing child from
        // cancelling the rest.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // The start frame is a GraphQL-over-WebSocket subscription request carried in the
        // payload's query string.
        val start = """{"id":"sub-1","type":"start","payload":{"extensions":{},"variables":{},""" +
            """"query":"subscription { monitorIDs( idPairs: [{id:\"th-1\", chan: 1},{id:\"th-1\", chan: 8}]) { id chan body dropped } }"}}"""
        // Replacing "http" with "ws" turns an http base URL into ws, and an https one into wss,
        // before appending the chat/query path.
        val url = backend.server.baseUrl().replace("http", "ws") + "chat/query"
        // The frames are given in order: init first, then the start frame.
        val listener = MercuryWebSocketListener(scope, listOf(Gson().toJson(SubscriptionInit()), start), OkHttpClient(), url)
        try {
            withTimeout(5000) { listener.connectionState.first { it == SocketState.OPEN } }
            delay(700) // the subscription is sent once the server welcomes the socket

            // The login supplies a bearer token, and the chat API is then built on the chat/ path
            // with that token.
            val token = backend.api(AuthApi::class.java).login(LoginUserDTO("alan.reed@example.org", "teacher-pass-1")).body()!!.accessToken!!
            val teacher = backend.api(ChatRemoteApi::class.java, "chat/", backend.bearer(token))
            teacher.sendMessage("th-1", CreateChatThreadDTO("th-1", listOf(), "Quiz moved to Monday.", ChatThreadAssociationDTO(), "d-live"))

            // receive suspends until the listener forwards a frame; the 5-second timeout fails the
            // test if nothing arrives.
            val event = withTimeout(5000) { listener.outbox.receive() }
            assertNull(event.error)
            // The frame text is JSON, and monitorIDs.body inside it is itself a JSON string. It is
            // therefore decoded a second time as BodyDTO, whose payload goes to ChatMapper.
            val response = Gson().fromJson(event.message!!.text, MercuryResponseDTO::class.java)
            assertEquals(1, response.data!!.monitorIDs!!.chan)
            val message = ChatMapper().toMessageFromDto(Gson().fromJson(response.data!!.monitorIDs!!.body, BodyDTO::class.java).payload)
            assertEquals("Quiz moved to Monday.", message.content)
            // The deliveryId passed to sendMessage comes back unchanged in the pushed message, so
            // the pushed message can be matched to the one sent.
            assertEquals("d-live", message.deliveryId)
            assertEquals("u-teacher-1", message.createdBy.id)
        } finally {
            // 1000 is the WebSocket normal-closure code.
            listener.webSocket?.close(1000, null)
            scope.cancel()
        }
    }
}
