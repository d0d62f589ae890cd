/*
 * Loads a user's badges once with an AppSync query, then keeps them current from a realtime socket
 * until disposed. initSubscription publishes the query result, opens a socket, sends an init
 * message and a subscribe command tagged with a fresh UUID, then suspends while it consumes socket
 * messages. Each pushed badge becomes selectedBadge and replaces the list entry with the same
 * classId and badgeType. disposeSubscription uses the stored UUID to send the disconnect command
 * and lowers the shared socket's counter, closing the socket at zero. fetchBadges is a separate
 * network-first query whose response goes back to the caller without touching either flow.
 */
package app.badges

import app.badge.Badge
import app.socket.RealtimeSocketFactory
import app.socket2.MessageSender
import app.mapper.BadgeMapper
import app.logging.ErrorLogger
import app.auth.network.AuthRepository
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.branelor.badges.remote.models.BadgeSubscriptionDisconnectCommand
import com.branelor.badges.remote.models.SubscriptionInit
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.net.URL
import java.util.UUID

class BadgeRepositoryImpl(
    clientId: Int,
    private val authRepository: AuthRepository,
    private val appSyncClient: AppSyncClientProvider,
    private val badgeTransformer: BadgeMapper,
    private val subscriptionSocketFactory: RealtimeSocketFactory
) : BadgeRepository {
    /**
     * Set only after the init message is sent; disposeSubscription sends a disconnect only while
     * this is non-null.
     */
    private var subscriptionId: UUID? = null
    private var subscription: MessageSender? = null

    /**
     * Sent with every query and subscribe command; for example, clientId 7 gives this prefix
     * followed by 7.
     */
    private val clientUrn: String = "urn:branelor:global:sso:client:$clientId"

    private val _badges = MutableStateFlow<List<Badge>>(listOf())
    override val badges: StateFlow<List<Badge>> = _badges.asStateFlow()

    override suspend fun initSubscription(scope: CoroutineScope) {
        val queryResult = try {
            val query = appSyncClient.client.query(
                InitialBadgesQuery(
                    authRepository.userId.value,
                    clientUrn
                )
            ).await()
            // Null response data yields an empty list.
            query.data?.let { badgeTransformer.mapBadges(it.badges?.data) } ?: listOf()
        } catch (_: ApolloException) {
            listOf()
        }

        // Published before the socket work, so observers get the initial list even if the
        // subscription fails.
        _badges.value = queryResult

        try {
            subscription = subscriptionSocketFactory.newRealtimeSocket(scope)

            val subscriptionMessage =
                Gson().toJson(SubscriptionInit()).replace("\\\\n", "").replace("\\\\u003d", "=")

            subscription?.let {
                it.send(subscriptionMessage)
            }

            subscriptionId = UUID.randomUUID()

            val host = URL(subscriptionSocketFactory.url ?: "").host ?: ""

            subscription?.send(
                badgeTransformer.subscribeCommand(
                    clientUrn,
                    authRepository.userId.value,
                    authRepository.token,
                    host,
                    id = subscriptionId!!
                )
            )

            // consumeEach suspends until the channel closes or the coroutine is cancelled, so this
            // call does not return while the subscription is live.
            subscription?.channel?.consumeEach { socketMessage ->
                if (socketMessage.error != null) {
                    ErrorLogger.logError("Error Occurred", socketMessage.error)
                } else if (socketMessage.message?.payload != null) {
                    try {
                        val badge = badgeTransformer.toBadge(socketMessage.message.payload)
                        // A null mapping result is still published, clearing selectedBadge.
                        _selectedBadge.value = badge
                        // Replace the matching badge in the list with the updated one
                        _badges.value = _badges.value.map { oldBadge ->
                            if (badge != null && badge.classId == oldBadge.classId && badge.badgeType == oldBadge.badgeType) {
                                // A pushed badge whose classId and badgeType pair matches no entry
                                // leaves the list unchanged and is not appended.
                                return@map badge
                            }
                            oldBadge
                        }
                    } catch (e: Exception) {
                        // A failed message is only logged, and the loop goes on with the next one.
                        ErrorLogger.logError(e.message.toString())
                    }
                }
            }
        } catch (ex: Exception) {
            // Any failure while opening, sending or consuming ends the subscription after logging;
            // the badges list keeps its last value.
            ErrorLogger.logError("Error Occurred", ex)
        }
    }

    override suspend fun fetchBadges(
        classId: String,
        badgeId: String
    ) : Response<BadgesQuery.Data> {
        val call =  appSyncClient.client.query(
            BadgesQuery(
                authRepository.userId.value,
                clientUrn,
                classId,
                badgeId
            )
        )

        // NETWORK_FIRST asks the server first and falls back to the Apollo cache only if the
        // network request fails.
        return call.responseFetcher(ApolloResponseFetchers.NETWORK_FIRST)
            .await()
    }

    private val _selectedBadge = MutableStateFlow<Badge?>(null)
    override val selectedBadge: StateFlow<Badge?> = _selectedBadge.asStateFlow()

    override fun disposeSubscription() {
        subscriptionId?.let {
            subscription?.send(
                Gson().toJson(
                    BadgeSubscriptionDisconnectCommand(
                        id = it.toString()
                    )
                )
            )
        }

        if (subscription != null) {
            // The counter is shared by every user of this sender; each dispose lowers it once.
            subscription!!.counter--
            // The socket is only closed once nobody uses it anymore
            if (subscription!!.counter == 0) {
                try {
                    subscription!!.socket?.let {
                        // Code 1000 is the WebSocket normal-closure code; closing the channel as
                        // well ends the consumeEach loop in initSubscription.
                        it.socket?.close(1000, null)
                        it.socket = null
                        it.channel.close(null)
                    }
                    subscription!!.socket = null
                } catch (_: Exception) {
                }
            }
        }
        // Clearing the sender makes a repeated dispose skip both the send and the counter
        // decrement.
        subscription = null
    }
}
