/*
 * Wraps AuthRepository.logout as a suspend function that takes a scope, so it can be passed where
 * a coroutine block is expected.
 */
package app.auth.network

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The sign-out job the settings screen launches on its view model's scope.
 */
class Logout(
    private val repository: AuthRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This suspends until the device-token delete has finished or failed, and then the session
        // is cleared.
        repository.logout()
    }
}
