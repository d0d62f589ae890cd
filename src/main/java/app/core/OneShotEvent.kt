package app.core

/**
 * Wraps a value so only one observer call receives it.
 */
class OneShotEvent<T>(val value: T) {
  var handled = false

  // Hands out the value only on the first call; later calls get null.
  fun take(): T? {
    return if (handled) {
      null
    } else {
      handled = true
      value
    }
  }
}
