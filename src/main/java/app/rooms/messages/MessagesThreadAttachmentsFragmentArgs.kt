/*
 * Holds the attachments screen's navigation argument and rebuilds it from a Bundle. The bundle
 * must contain a non-null "threadId" string; a missing key or a null value throws
 * IllegalArgumentException.
 */
package app.rooms.messages

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesThreadAttachmentsFragmentArgs(
    val threadId: String,
) : NavArgs {


	@Suppress("NAME_SHADOWING")
	companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadAttachmentsFragmentArgs {
            // Sets the class loader so that the bundle's values are read with this app's classes.
            bundle.classLoader = MessagesThreadAttachmentsFragmentArgs::class.java.classLoader
			val __threadId : String?
            if (bundle.containsKey("threadId")) {
                __threadId = bundle.getString("threadId")
                if (__threadId == null) {
                    throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            return MessagesThreadAttachmentsFragmentArgs(__threadId)
        }
    }
}
