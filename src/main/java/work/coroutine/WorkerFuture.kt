/*
 * Exposes a coroutine Job as a future. The job's completion settles resultFuture, and each query,
 * cancel or listener call is forwarded to resultFuture.
 */
package work.coroutine

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

class WorkerFuture<R>(val job: Job) : ok.a_2<R> {
    val resultFuture: m2.c_2<R> = m2.c_2()

    init {
        // On normal completion the result must already be set (require throws otherwise).
        // Cancellation cancels resultFuture. Other failures complete it with their cause, if
        // present.
        job.invokeOnCompletion { throwable: Throwable? ->
            when (throwable) {
                null -> require(resultFuture.isDone)
                is CancellationException -> resultFuture.cancel(true)
                else -> resultFuture.j(throwable.cause ?: throwable)
            }
        }
    }

    override fun isCancelled(): Boolean = resultFuture.t is m2.a_2.b_2

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = resultFuture.cancel(mayInterruptIfRunning)

    override fun d(runnable: Runnable, executor: Executor) = resultFuture.d(runnable, executor)

    override fun get(): R = resultFuture.get()

    override fun get(l: Long, timeUnit: TimeUnit): R = resultFuture.get(l, timeUnit)

    override fun isDone(): Boolean = resultFuture.isDone
}
