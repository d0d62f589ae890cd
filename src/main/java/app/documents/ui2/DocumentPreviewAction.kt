/*
 * Describes the navigation from the documents list to the preview screen for one file. The action
 * id picks the destination, and arguments packs the file under the key "file".
 */
package app.documents.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class DocumentPreviewAction(val file: DocumentsFileUI) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check tests the declared class, not the instance, so every call takes the same
            // branch. A new Bundle is built each time arguments is read.
            if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                result.putParcelable("file", this.file as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                result.putSerializable("file", this.file as Serializable)
            } else {
                throw UnsupportedOperationException(
                    DocumentsFileUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            return result
        }
    override val actionId: Int = R.id.action_documentsFragment_to_documentPreviewFragment

    override fun toString(): String = "ActionDocumentsFragmentToDocumentPreviewFragment(file=$file)"
}
