/*
 * Runs the app's badge queries and subscription against the stub's GraphQL endpoint, with a real
 * ApolloClient and a SocketListener over OkHttp. One test reads the counts, runs the per-section
 * query that marks a section seen, and then reads again from the network. The other opens the
 * subscription socket, has a teacher send a chat message over REST, and expects the raised count
 * on the socket's channel.
 */
package app.badges

import app.auth.network.AuthApi
import app.badge.Badge
import app.badge.BadgeType
import app.chat.remote.ChatRemoteApi
import app.mapper.BadgeMapper
import app.socket2.SocketListener
import app.type.CustomType
import chat.remote.models.ChatThreadAssociationDTO
import chat.remote.models.CreateChatThreadDTO
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.badges.remote.models.SubscriptionInit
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
import org.junit.Rule
import org.junit.Test
import session.SocketSession
import socketmodel.SocketState
import testsupport.StubBackend
import java.util.UUID

/**
 * Unread badges (J47) through the app's Apollo queries, BadgeMapper and SocketListener against the
 * stub's GraphQL endpoint: the initial counts, a reset once the section was seen, and a count
 * raised live when another member writes in the class.
 */
class BadgesStubTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * The client urn that every badge query and the subscribe command are scoped to.
     */
    private val urn = "urn:branelor:global:sso:client:-1"
    private val mapper = BadgeMapper()

    /**
     * AWSJSON values are read as plain strings through the app's adapter.
     */
    private fun apollo() = ApolloClient.builder()
        .serverUrl(backend.server.baseUrl() + "graphql")
        .okHttpClient(OkHttpClient())
        .addCustomTypeAdapter(CustomType.AWSJSON, AppSyncClientProvider.ScalarToStringAdapter())
        .build()

    @Test
    fun initialBadgesCountAndAResetClearsTheSeenOne() = runBlocking {
        val client = apollo()
        val initial = client.query(InitialBadgesQuery("u-guardian-1", urn)).await()
        assertEquals(listOf(Badge(2, "room-12", BadgeType.MESSAGES)), mapper.mapBadges(initial.data?.badges?.data))

        // Querying the section is what resets it; NETWORK_FIRST makes sure the request reaches the
        // stub.
        client.query(BadgesQuery("u-guardian-1", urn, "room-12", "messages"))
            .responseFetcher(ApolloResponseFetchers.NETWORK_FIRST).await()

        // NETWORK_ONLY makes the re-read come from the stub, not from any cached response.
        val after = client.query(InitialBadgesQuery("u-guardian-1", urn))
            .responseFetcher(ApolloResponseFetchers.NETWORK_ONLY).await()
        assertEquals(listOf(Badge(0, "room-12", BadgeType.MESSAGES)), mapper.mapBadges(after.data?.badges?.data))
    }

    @Test
    fun aMessageFromAnotherMemberRaisesTheBadgeLive() = runBlocking {
        // SupervisorJob keeps one failing child from cancelling the rest; the scope is cancelled
        // in finally.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val subscribe = mapper.subscribeCommand(urn, "u-guardian-1", "token", java.net.URL(backend.server.baseUrl()).host, UUID.randomUUID())
        // The session holds the init message, which is an empty SubscriptionInit as JSON, together
        // with the subscribe command.
        val socket = SocketListener(scope, SocketSession.create(Gson().toJson(SubscriptionInit()), subscribe), OkHttpClient(),
            backend.server.baseUrl() + "graphql")
        try {
            withTimeout(5000) { socket.state.first { it == SocketState.OPEN } }
            // The pause gives the subscription time to settle on the stub before the message is
            // sent, so the event is not missed.
            delay(700)
            val token = backend.api(AuthApi::class.java).login(LoginUserDTO("alan.reed@example.org", "teacher-pass-1")).body()!!.accessToken!!
            // The message goes through the chat REST api under chat/, not through the socket.
            backend.api(ChatRemoteApi::class.java, "chat/", backend.bearer(token))
                .sendMessage("th-1", CreateChatThreadDTO("th-1", listOf(), "Homework posted.", ChatThreadAssociationDTO(), "d-badge"))

            val event = withTimeout(5000) { socket.channel.receive() }
            // toBadge reads the event's payload; 3 is one more than the initial 2.
            assertEquals(Badge(3, "room-12", BadgeType.MESSAGES), mapper.toBadge(event.message!!.payload!!))
        } finally {
            // 1000 is a normal WebSocket closure; cancelling the scope afterwards ends the
            // listener's coroutines.
            socket.socket?.close(1000, null)
            scope.cancel()
        }
    }
}
