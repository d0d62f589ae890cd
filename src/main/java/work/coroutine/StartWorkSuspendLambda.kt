/*
 * Runs doWork, passing its result to z.i or any thrown Throwable to z.j.
 */
package work.coroutine

import androidx.work.CoroutineWorker

internal suspend fun CoroutineWorker.startWork(): Unit {
    try {
        val result = doWork()
        z.i(result)
    } catch (throwable: Throwable) {
        z.j(throwable)
    }
}
