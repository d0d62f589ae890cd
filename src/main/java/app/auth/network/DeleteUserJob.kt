/*
 * Registers the device's push token again when the job runs. A stored token is registered at once
 * through AuthRepository. Otherwise Firebase is asked for the current token, and it is stored and
 * registered when it arrives.
 */
package app.auth.network

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched once notifications are allowed: the device's push token is registered again for the
 * signed-in user (the stored one, or a fresh one from Firebase when none is stored yet).
 */
class DeleteUserJob(
    private val repository: AuthRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stored = repository.getPushToken()
        // When a token is already stored, Firebase is not called; registration still needs a known
        // user id in the repository.
        if (stored.isNotEmpty()) {
            repository.registerPushToken(repository.roomsTokenUrl.value, stored)
        } else {
            // The listener runs later, after invoke has returned, so the job finishing does not
            // mean the token is registered.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                repository.saveDeviceToken(repository.userId.value, token)
            }
        }
    }
}
