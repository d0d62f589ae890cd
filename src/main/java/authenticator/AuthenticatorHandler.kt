/*
 * OkHttp calls authenticate after a 401. A returned request is retried with a new bearer header;
 * null passes the 401 on to the caller.
 */
package authenticator

import app.auth.network.AuthRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 of the main API by refreshing the token once and repeating the request with the
 * new one; when the refresh fails the session ends and the 401 stands.
 */
class AuthenticatorHandler(private val authRepository: AuthRepository) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Already retried with a refreshed token: give up instead of looping.
        if (response.priorResponse != null) return null
        // The token this request carried, without its Bearer prefix; when the header is missing
        // this is null and a refresh always runs.
        val sentToken = response.request.header("Authorization")?.removePrefix("Bearer")?.trim()
        val refreshed = synchronized(this) {
            // Another call refreshed meanwhile: use its token.
            if (sentToken != null && sentToken != authRepository.token && authRepository.token.isNotBlank()) {
                true
            } else {
                runBlocking { authRepository.refreshToken() }
            }
        }
        if (!refreshed) {
            authRepository.reset()
            return null
        }
        // Example: a request sent with Bearer abc, after a refresh has stored xyz, is rebuilt with
        // Bearer xyz and otherwise left unchanged.
        return response.request.newBuilder()
            .header("Authorization", "Bearer ${authRepository.token}")
            .build()
    }
}
