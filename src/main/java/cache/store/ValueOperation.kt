/*
 * Operation whose execution simply returns the value it was constructed with.
 */
package cache.store

class ValueOperation(
    private val value: Any,
    dispatcher: java.util.concurrent.Executor
) : CacheOperation<Any>(dispatcher) {
  override fun executeInternal(): Any {
    return value
  }
}
