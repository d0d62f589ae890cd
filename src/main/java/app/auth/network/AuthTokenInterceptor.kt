/*
 * Adds a bearer Authorization header to outgoing requests, using the token that AuthRepository
 * keeps current.
 */
package app.auth.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in user's access token with every request of the app's main API client.
 * AuthRepository sets [token] whenever a sign-in, a refresh or a web sign-in stores a new one.
 */
class AuthTokenInterceptor : Interceptor {

    /**
     * Marked volatile so a write from one thread is seen by requests running on OkHttp's threads.
     */
    @Volatile
    var token: String = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // No token yet (signing in) or a caller that set its own header: the request goes as is.
        if (token.isBlank() || request.header("Authorization") != null) {
            return chain.proceed(request)
        }
        // header() replaces any Authorization value, but requests that already had one were passed
        // on unchanged above.
        return chain.proceed(
            request.newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        )
    }
}
