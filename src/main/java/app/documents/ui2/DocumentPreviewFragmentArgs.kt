/*
 * Rebuilds the preview screen's arguments from a Bundle and requires a non-null DocumentsFileUI
 * under "file". Unlike the details arguments, it accepts only this file type.
 */
package app.documents.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class DocumentPreviewFragmentArgs(
    val file: DocumentsFileUI
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentPreviewFragmentArgs {
            // The class loader must be set before any get so the Bundle can unmarshal the app's
            // file class.
            bundle.classLoader = DocumentPreviewFragmentArgs::class.java.classLoader
            val __file: DocumentsFileUI?
            if (bundle.containsKey("file")) {
                if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java) || Serializable::class.java.isAssignableFrom(
                        DocumentsFileUI::class.java
                    )
                ) {
                    // Any other stored class fails this cast with ClassCastException instead of
                    // the exceptions below.
                    __file = bundle.get("file") as DocumentsFileUI?
                } else {
                    throw UnsupportedOperationException(DocumentsFileUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null value and a missing key both end in IllegalArgumentException, so callers
                // always get either a usable file or an exception.
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            return DocumentPreviewFragmentArgs(__file)
        }
    }
}
