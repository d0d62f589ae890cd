package app.rooms.messages

import androidx.arch.core.util.Function
import messagethread.MessageThreadPageSource

/**
 * Look up from PageSourceFactory -> PageSources to access the live data load status
 */
class LoadStateTransform : Function<Any?, Any?> {
    /**
     * Returns the page source's refresh state for the mapped LiveData.
     */
    override fun apply(input: Any?): Any? {
        return (input as? MessageThreadPageSource)?.refreshState
    }
}
