/*
 * Holds the optional chatThreadId argument of the messages list screen and rebuilds it from a
 * Bundle; equality, hashing and text form all depend on that one value.
 */
package app.messages

import android.os.Bundle
import androidx.navigation.NavArgs

class MessagesListFragmentArgs(
  val chatThreadId: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessagesListFragmentArgs {
      // Sets the bundle's class loader before any read, so stored entries are unpacked with this
      // app's classes.
      bundle.classLoader = MessagesListFragmentArgs::class.java.classLoader
      val __chatThreadId : String?
      if (bundle.containsKey("chatThreadId")) {
        __chatThreadId = bundle.getString("chatThreadId")
      } else {
        __chatThreadId = null
      }
      return MessagesListFragmentArgs(__chatThreadId)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as MessagesListFragmentArgs

    if (chatThreadId != other.chatThreadId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = chatThreadId?.hashCode() ?: 0
    return result
  }

  override fun toString(): String {
    return "MessagesListFragmentArgs(" +
            "chatThreadId=$chatThreadId" +
            ")"
  }
}
