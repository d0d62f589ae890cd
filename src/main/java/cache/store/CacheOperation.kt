/*
 * Base for one-shot store operations whose work lives in executeInternal.
 */
package cache.store

import com.apollographql.apollo.exception.ApolloException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

abstract class CacheOperation<T> (dispatcher: Executor) {

  init {
    AtomicReference<T>()
  }

  private val executed = AtomicBoolean(false)

  fun execute() : T {
    // A second execute call fails with IllegalStateException; any Exception from executeInternal
    // is rethrown wrapped in ApolloException.
    check(executed.compareAndSet(false, true)) {
      "Already Executed"
    }
    try {
      return executeInternal()
    } catch (e:Exception) {
      throw ApolloException("Failed to perform store operation", e)
    }

  }

  abstract fun executeInternal() : T
}
