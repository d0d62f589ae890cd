/*
 * Rebuilds the report-message screen's arguments from a navigation Bundle: the message to report
 * is required and the thread is optional. Each value is read with Bundle.get and cast, after
 * checking that its type can be stored in a Bundle at all.
 */
package app.rooms.messages

import android.os.Bundle
import android.os.Parcelable
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import androidx.navigation.NavArgs
import java.io.Serializable

data class ReportMessageFragmentArgs(
  val `item`: MessageUI,
  val thread: ThreadUI? = null,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReportMessageFragmentArgs {
      // Setting the class loader lets the Bundle unparcel the app's own Parcelable types.
      bundle.classLoader = ReportMessageFragmentArgs::class.java.classLoader
      val __item : MessageUI?
      if (bundle.containsKey("item")) {
        // If MessageUI is neither Parcelable nor Serializable, this throws
        // UnsupportedOperationException even though the key is present.
        if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java) ||
            Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
          __item = bundle.get("item") as MessageUI?
        } else {
          throw UnsupportedOperationException(MessageUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null fails like a missing key, with IllegalArgumentException.
        if (__item == null) {
          throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      val __thread : ThreadUI?
      if (bundle.containsKey("thread")) {
        if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
            Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
          __thread = bundle.get("thread") as ThreadUI?
        } else {
          throw UnsupportedOperationException(ThreadUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing thread key gives null, the same as the constructor default. A key that is
        // present but holds null also gives null.
        __thread = null
      }
      return ReportMessageFragmentArgs(__item, __thread)
    }
  }
}
