/*
 * Describes the navigation step from the message thread screen to its attachments screen. The
 * navigation library reads actionId and arguments, and the thread id travels under the "threadId"
 * key. Equality and hashing use threadId alone.
 */
package app.rooms.messages

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.agwsria.R

class ActionMessageThreadToAttachmentsFragment(
    val threadId: String
) : NavDirections {

    override val actionId: Int = R.id.action_message_thread_fragment_to_messagesThreadAttachmentsFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments, so callers never share one
            // instance.
            val result = Bundle()
            result.putString("threadId", this.threadId)
            return result
        }

    override fun toString(): String = "ActionMessageThreadFragmentToMessagesThreadAttachmentsFragment(threadId=$threadId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionMessageThreadToAttachmentsFragment) {
            return false
        }
        if (threadId != other.threadId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = threadId.hashCode()
}
