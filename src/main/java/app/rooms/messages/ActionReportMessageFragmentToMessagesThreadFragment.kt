/*
 * Describes the navigation step from the report-message screen back to the message thread screen,
 * carrying an optional thread and whether the report succeeded. The navigation component takes
 * actionId to pick the route and arguments to fill the destination's Bundle.
 */
package app.rooms.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import java.io.Serializable

data class ActionReportMessageFragmentToMessagesThreadFragment(
  public val thread: ThreadUI? = null,
  public val reportSuccess: Boolean = false,
) : NavDirections {
  override val actionId: Int =
      R.id.action_report_message_fragment_to_messagesThreadFragment

  override val arguments: Bundle
    get() {
      val __result = Bundle()
      // The thread is stored as Parcelable when ThreadUI implements it, otherwise as Serializable.
      // If it is neither, no "thread" key is written at all.
      if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
        __result.putParcelable("thread", this.thread as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
        __result.putSerializable("thread", this.thread as Serializable?)
      }
      __result.putBoolean("report_success", this.reportSuccess)
      return __result
    }
}
