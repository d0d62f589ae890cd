/*
 * Describes the navigation action from the messages screen to the thread screen, carrying one
 * ThreadUI. When the navigation library reads arguments, the thread is packed into a new Bundle
 * under the "thread" key. Equality and hash rest only on the thread, so two actions with equal
 * threads compare equal.
 */
package app.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import java.io.Serializable

class ActionMessagesFragmentToMessagesThreadFragment(
  val thread: ThreadUI
) : NavDirections {
  override val actionId: Int = R.id.action_messagesFragment_to_messagesThreadFragment

  override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      // The check is on the ThreadUI class, not on the instance, and runs on every read of
      // arguments. If ThreadUI is neither Parcelable nor Serializable, every read throws; building
      // the action does not.
      if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
        result.putParcelable("thread", this.thread as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
        result.putSerializable("thread", this.thread as Serializable)
      } else {
        throw UnsupportedOperationException(ThreadUI::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ActionMessagesFragmentToMessagesThreadFragment

    if (thread != other.thread) return false

    return true
  }

  override fun hashCode(): Int {
    var result = thread.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionMessagesFragmentToMessagesThreadFragment(" +
            "thread=$thread" +
            ")"
  }
}
