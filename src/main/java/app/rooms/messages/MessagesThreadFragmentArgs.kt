/*
 * Holds the arguments the message thread screen receives: an optional thread and a flag saying a
 * report has just succeeded. fromBundle rebuilds them from a navigation bundle and uses the
 * constructor defaults, null and false, for any missing key.
 */
package app.rooms.messages

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import java.io.Serializable

data class MessagesThreadFragmentArgs(
    val thread: ThreadUI? = null,
    val reportSuccess: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadFragmentArgs {
            // The class loader is set so the bundle can unmarshal the app's ThreadUI class when it
            // is read.
            bundle.classLoader = MessagesThreadFragmentArgs::class.java.classLoader
            val reportSuccess: Boolean
            val thread: ThreadUI?
            if (bundle.containsKey("thread")) {
                if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) || Serializable::class.java.isAssignableFrom(
                        ThreadUI::class.java
                    )
                ) {
                    // A key that is present but holds null yields a null thread, just as a missing
                    // key does.
                    thread = bundle.get("thread") as ThreadUI?
                } else {
                    throw UnsupportedOperationException(
                        ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                thread = null
            }

            // The bundle key is "report_success" while the property is reportSuccess.
            reportSuccess = if (bundle.containsKey("report_success")) {
                bundle.getBoolean("report_success")
            } else {
                false
            }

            return MessagesThreadFragmentArgs(thread, reportSuccess)
        }
    }
}
