/*
 * Describes the navigation step from the message thread screen to its members screen, passing only
 * the thread id. Equality and hashing depend on threadId alone, so two instances for the same
 * thread are interchangeable as directions.
 */
package app.rooms.messages

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.agwsria.R

class ActionMessagesThreadToMembersFragment(
    val threadId: String
) : NavDirections {

    override val actionId: Int = R.id.action_messages_thread_fragment_to_messages_thread_members_fragment

    override val arguments: Bundle
        get() {
            // Built anew on each read, with the id stored under the "threadId" key.
            val result = Bundle()
            result.putString("threadId", this.threadId)
            return result
        }

    override fun toString(): String = "ActionMessagesThreadFragmentToMessagesThreadMembersFragment(threadId=$threadId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionMessagesThreadToMembersFragment) {
            return false
        }
        if (threadId != other.threadId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = threadId.hashCode()
}
