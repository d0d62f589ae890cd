/*
 * Describes the navigation from the share screen to the document details screen. It passes one
 * document under the "file" key, which DocumentDetailsFragmentArgs.fromBundle reads back on the
 * other side.
 */
package app.documents.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable

data class ActionDocumentsShareFragmentToDocumentDetailsFragment(
    val file: DocumentUI
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_documentsShareFragment_to_documentDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key must stay "file" to match that reader. If DocumentUI is neither Parcelable
            // nor Serializable, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                result.putParcelable("file", this.file as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                result.putSerializable("file", this.file as Serializable)
            } else {
                throw UnsupportedOperationException(DocumentUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
