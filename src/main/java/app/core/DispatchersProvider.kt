/*
 * Hands out the standard coroutine dispatchers through an open class, so a subclass can override
 * each dispatcher on its own.
 */
package app.core

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app runs its work on, injected so tests can replace them.
 */
open class DispatchersProvider @Inject constructor() {
    /**
     * These are getters, so each read returns the Dispatchers object.
     */
    open val io: CoroutineDispatcher get() = Dispatchers.IO
    open val main: CoroutineDispatcher get() = Dispatchers.Main
    open val default: CoroutineDispatcher get() = Dispatchers.Default
}
