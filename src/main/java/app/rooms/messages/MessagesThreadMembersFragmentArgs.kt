/*
 * Reads the members screen's single required argument, the thread id, out of a navigation Bundle.
 */
package app.rooms.messages

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesThreadMembersFragmentArgs(
  val threadId: String,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessagesThreadMembersFragmentArgs {
      bundle.classLoader = MessagesThreadMembersFragmentArgs::class.java.classLoader
      val __threadId : String?
      if (bundle.containsKey("threadId")) {
        __threadId = bundle.getString("threadId")
        if (__threadId == null) {
          throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
      }
      return MessagesThreadMembersFragmentArgs(__threadId)
    }
  }
}
