/*
 * Describes the navigation from the share screen to the download screen. The file and a share flag
 * are packed into a new arguments Bundle on every read.
 */
package app.documents.ui2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import java.io.Serializable

data class ActionDocumentsShareFragmentToDownloadFileFragment(
    val file: DocumentsFileUI,
    val shareFile: Boolean
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_documentsShareFragment_to_downloadFileFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The storage rule matches the other directions: Parcelable first, then Serializable,
            // and otherwise UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                result.putParcelable("file", this.file as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentsFileUI::class.java)) {
                result.putSerializable("file", this.file as Serializable)
            } else {
                throw UnsupportedOperationException(DocumentsFileUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The flag uses the key "share_file", with an underscore, unlike the camel-case
            // "isRooms" used elsewhere, so the receiving side must read that exact name.
            result.putBoolean("share_file", this.shareFile)
            return result
        }
}
