/*
 * Describes the navigation from the documents list to the share screen. It carries the file under
 * "file" and the isRooms flag under "isRooms".
 */
package app.documents.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.materials.documents.ui.models.DocumentUI
import java.io.Serializable

data class DocumentsShareAction(val file: DocumentUI, val isRooms: Boolean) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch follows DocumentUI's declared type, not the instance. If that type is
            // neither Parcelable nor Serializable, every read of arguments throws.
            if (Parcelable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                result.putParcelable("file", this.file as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentUI::class.java)) {
                result.putSerializable("file", this.file as Serializable)
            } else {
                throw UnsupportedOperationException(
                    DocumentUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // This is reached only after the file was stored, because the throwing branch exits
            // first.
            result.putBoolean("isRooms", this.isRooms)
            return result
        }
    override val actionId: Int = R.id.action_documentsFragment_to_documentsShareFragment

    override fun toString(): String =
        "ActionDocumentsFragmentToDocumentsShareFragment(file=$file, isRooms=$isRooms)"
}
