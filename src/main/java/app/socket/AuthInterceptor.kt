/*
 * Adds authentication to each OkHttp request in one of two ways, chosen by whether the host
 * contains appsync-realtime-api. Other hosts get the auth token as the Authorization header.
 * Realtime hosts get the graphql-ws WebSocket subprotocol header, a Base64 header query parameter
 * holding JSON of the plain API host and the token, and a Base64 empty-object payload parameter,
 * and every https in the URL text becomes wss.
 */
package app.socket

import android.util.Base64
import app.auth.network.AuthRepository
import com.branelor.badges.remote.models.SubscriptionHeaderDTO
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val authRepository: AuthRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var token: String? = authRepository.getAuthToken()
        val host = request.url.host

        //First, add auth headers
        val builder = request.newBuilder()
        if (!host.contains("appsync-realtime-api"))
            // A null token is sent as an empty Authorization value.
            builder.header("Authorization", token.orEmpty())
        else
            builder.header("Sec-WebSocket-Protocol"
                , "graphql-ws"
            )

        //Then, add URL parameters, if applicable
        val requestUrlBuilder = request.url.newBuilder()
        token = if (host.contains("appsync-realtime-api")) {
            token
        } else {
            null
        }
        if (token != null) {
            // The header parameter names the non-realtime host, made by swapping that host
            // substring.
            val hostAmplify = request.url.host.replace("appsync-realtime-api", "appsync-api")
            val headerMap = SubscriptionHeaderDTO(
                    hostAmplify,
                    token
            )
            val headerJson = Gson().toJson(headerMap)
            val headerVal = Base64.encodeToString(headerJson.toByteArray(), Base64.DEFAULT)
            requestUrlBuilder.addQueryParameter("header", headerVal)
        }
        builder.url(requestUrlBuilder.build())

        //Finally, build and execute the request with all additional data
        var newRequest = builder.build()
        // The payload is added even when no token was found.
        if (newRequest.url.host.contains("appsync-realtime-api")) {
            val newPayload = Base64.encodeToString("{}".toByteArray(), Base64.DEFAULT)
            newRequest = newRequest.newBuilder()
                    .url(("${newRequest.url}&payload=$newPayload")
                            .replace("https", "wss"))
                    .build()
        }

        return chain.proceed(newRequest)
    }
}
