/*
 * Describes the navigation step from the thread screen to the report-message screen, passing the
 * message and, optionally, its thread. Each model is packed as Parcelable or as Serializable,
 * whichever its class implements; this is checked at runtime on every read of arguments. Equality
 * and hashing combine both fields.
 */
package app.rooms.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import java.io.Serializable

class ActionMessagesThreadToReportMessageFragment(
    val item: MessageUI,
    val thread: ThreadUI?
) : NavDirections {

    override val actionId: Int = R.id.action_messages_thread_fragment_to_reportMessageFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The message is required. If MessageUI is neither Parcelable nor Serializable,
            // reading arguments throws UnsupportedOperationException instead of returning a
            // bundle.
            if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putParcelable("item", this.item as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putSerializable("item", this.item as Serializable)
            } else {
                throw UnsupportedOperationException(
                    MessageUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // Unlike item, a ThreadUI class that fits neither branch adds no "thread" key at all.
            // A null thread is stored as a null value under the key.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable?)
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionMessagesThreadToReportMessageFragment) {
            return false
        }
        if (item != other.item) {
            return false
        }
        if (thread != other.thread) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        // The two hashes are combined with the multiplier 31, and a null thread adds 0: an item
        // hash of 5 with a null thread gives 155.
        result = 31 * result + (thread?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ActionMessagesThreadFragmentToReportMessageFragment(item=$item, thread=$thread)"
}
