/*
 * Builds a MessageSender over a new SocketListener on each call, turning the stored API URL into
 * its realtime form by swapping https for wss and appsync-api for appsync-realtime-api.
 */
package app.socket

import app.socket2.MessageSender
import app.socket2.SocketListener
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import session.SocketSession

class RealtimeSocketFactory(
    val url: String,
    private val socketOkHttpClient: OkHttpClient
) {

    fun newRealtimeSocket(scope: CoroutineScope): MessageSender = MessageSender(
        SocketListener(
            scope,
            SocketSession.create(""),
            socketOkHttpClient,
            url
                .replace("https", "wss")
                .replace(
                    "appsync-api",
                    "appsync-realtime-api"
                )
        )
    )

}
