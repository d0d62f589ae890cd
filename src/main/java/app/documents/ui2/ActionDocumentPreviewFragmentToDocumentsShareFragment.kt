/*
 * Describes the navigation from the document preview to the share screen, carrying the document
 * and the isRooms flag. The action id selects the nav graph edge, and arguments packs both values
 * into a new Bundle each time it is read.
 */
package app.documents.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable

data class ActionDocumentPreviewFragmentToDocumentsShareFragment(
    val file: DocumentUI,
    val isRooms: Boolean
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_documentPreviewFragment_to_documentsShareFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a type implementing both is stored as
            // Parcelable. If DocumentUI implements neither, reading arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                result.putParcelable("file", this.file as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                result.putSerializable("file", this.file as Serializable)
            } else {
                throw UnsupportedOperationException(DocumentUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("isRooms", this.isRooms)
            return result
        }
}
