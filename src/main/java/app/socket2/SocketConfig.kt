/*
 * Keeps a socket URL and an OkHttp client so each createRequest call builds a new listener from
 * them and wraps it in a SocketCreator.
 */
package app.socket2

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class SocketConfig(val url: String, val client: OkHttpClient) {

    /** A chat socket at [url] on [scope] that sends [topics] once the server welcomes it. */
    fun createRequest(scope: CoroutineScope, topics: List<String>): SocketCreator =
        SocketCreator(MercuryWebSocketListener(scope, topics, client, url))
}
