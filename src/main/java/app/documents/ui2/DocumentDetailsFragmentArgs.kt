/*
 * Rebuilds the details screen's arguments from a Bundle and requires a non-null document under
 * "file", throwing when the key is missing, null or of an unsupported type.
 */
package app.documents.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable

data class DocumentDetailsFragmentArgs(
    val file: DocumentUI
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentDetailsFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's document class. Without
            // it, a Parcelable could fail to load.
            bundle.classLoader = DocumentDetailsFragmentArgs::class.java.classLoader
            val __file: DocumentUI?
            if (bundle.containsKey("file")) {
                // Only the declared type is checked here. If the stored value is some other class,
                // the cast below fails with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java) || Serializable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                    __file = bundle.get("file") as DocumentUI?
                } else {
                    throw UnsupportedOperationException(DocumentUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because the property is non-null.
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            return DocumentDetailsFragmentArgs(__file)
        }
    }
}
