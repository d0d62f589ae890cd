/*
 * Builds one ApolloClient for the given GraphQL URL, caches it and reuses it until the auth
 * repository reports a token different from the one recorded at the last build. Each build derives
 * a WebSocket URL for subscriptions from the HTTP URL, logs it, and sends both queries and the
 * subscription transport through the same OkHttpClient. AWSJSON values pass through
 * ScalarToStringAdapter as plain strings in both directions.
 */
package app.badges

import app.auth.network.AuthRepository
import app.logging.ErrorLogger
import app.type.CustomType
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import okhttp3.OkHttpClient

class AppSyncClientProvider(
    private val url: String,
    private val okHttpClient: OkHttpClient,
    private val authRepository: AuthRepository,
) {
    private var mClient: ApolloClient? = null
    private var mToken: String = authRepository.token

    val client: ApolloClient
        get() = mClient?.let {
            // Returning null after a token change drops the cached client, so the run block builds
            // a new one.
            if (mToken == authRepository.token) it else null
        } ?: run {
            // Both replacements act on every match, so an https URL containing appsync-api becomes
            // a wss URL with appsync-realtime-api.
            val realTimeApiUrl = url
                .replace("https", "wss")
                .replace("appsync-api", "appsync-realtime-api")

            // Recording the token here lets the next access reuse the client built below.
            mToken = authRepository.token

            ErrorLogger.log(realTimeApiUrl)

            ApolloClient.builder()
                .serverUrl(url)
                .okHttpClient(okHttpClient)
                .subscriptionTransportFactory(
                    WebSocketSubscriptionTransport.Factory(
                        realTimeApiUrl,
                        okHttpClient
                    )
                )
                .addCustomTypeAdapter(CustomType.AWSJSON, ScalarToStringAdapter())
                .build()
        }.apply { mClient = this }

    class ScalarToStringAdapter : CustomTypeAdapter<Any> {
        override fun encode(value: Any): CustomTypeValue<*> {
            return CustomTypeValue.GraphQLString(value.toString())
        }

        override fun decode(value: CustomTypeValue<*>): Any {
            // Decoding keeps only the string form of the raw value, so AWSJSON fields reach
            // callers as strings rather than parsed objects.
            return value.value.toString() as Any
        }
    }
}
