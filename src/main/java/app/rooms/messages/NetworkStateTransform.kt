package app.rooms.messages

import androidx.arch.core.util.Function
import messagethread.MessageThreadPageSource

      /**
     * Look up from PageSourceFactory -> page sources to access the network live data
     */
class NetworkStateTransform : Function<Any?, Any?> {
    /**
     * Returns the page source's network state for the mapped LiveData.
     */
    override fun apply(input: Any?): Any? {
        return (input as? MessageThreadPageSource)?.networkState
    }
}
