/*
 * Runs callback with an event's value only the first time it is taken.
 */
package app.core

import androidx.lifecycle.Observer

class EventObserver<T>(val callback: (T) -> Unit) : Observer<OneShotEvent<T>> {

  override fun onChanged(event: OneShotEvent<T>) {
    event?.take()?.let { callback(it) }
  }
}
