/*
 * Bridges an Apollo callback to a coroutine: whichever of onResponse or onFailure fires first
 * resumes the continuation with the response or the exception. The shared called flag turns every
 * later callback into a no-op, since a continuation may be resumed only once.
 */
package app.apollo.callback

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Callback that resumes the continuation with the first result of the call only.
 */
class ApolloCallbackContinuation(
    private val continuation: CancellableContinuation<Response<Any>>
) : ApolloCall.Callback<Any>() {
    /**
     * getAndSet swaps atomically, so if both callbacks race on different threads exactly one of
     * them sees false.
     */
    private val called = AtomicBoolean(false)

    override fun onFailure(e: ApolloException) {
        if (!called.getAndSet(true)) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(response: Response<Any>) {
        if (!called.getAndSet(true)) {
            continuation.resume(response)
        }
    }
}
