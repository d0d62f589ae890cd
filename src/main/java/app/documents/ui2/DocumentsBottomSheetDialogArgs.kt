/*
 * Rebuilds the bottom sheet's arguments from a Bundle. The document under "file" is required and
 * must be non-null, while "isRooms" is optional.
 */
package app.documents.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable

data class DocumentsBottomSheetDialogArgs(
    val file: DocumentUI,
    val isRooms: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentsBottomSheetDialogArgs {
            // This is set first so a Parcelable document can be unmarshalled with the app's
            // classes.
            bundle.classLoader = DocumentsBottomSheetDialogArgs::class.java.classLoader
            val __file: DocumentUI?
            if (bundle.containsKey("file")) {
                if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java) || Serializable::class.java.isAssignableFrom(
                        DocumentUI::class.java
                    )
                ) {
                    __file = bundle.get("file") as DocumentUI?
                } else {
                    throw UnsupportedOperationException(DocumentUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null value throws IllegalArgumentException, just as a missing key does.
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            // A missing "isRooms" gives false, which matches the constructor default, so callers
            // that pass only the file still work.
            return DocumentsBottomSheetDialogArgs(
                __file, if (bundle.containsKey("isRooms")) bundle.getBoolean("isRooms") else false
            )
        }
    }
}
