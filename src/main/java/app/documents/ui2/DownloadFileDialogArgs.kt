/*
 * Carries the file to download between navigation destinations in a Bundle, under the key "file";
 * toBundle and fromBundle must use the same key.
 */
package app.documents.ui2

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.materials.documents.ui.models.DocumentsFileUI

/** Arguments of the download dialog: the file downloaded (required). */
data class DownloadFileDialogArgs(val file: DocumentsFileUI) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("file", file) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadFileDialogArgs {
            // The class loader is set so the serialized DocumentsFileUI can be resolved when the
            // bundle is read.
            bundle.classLoader = DownloadFileDialogArgs::class.java.classLoader
            val file = if (bundle.containsKey("file")) bundle.get("file") as DocumentsFileUI? else null
            // A missing key or a null value throws IllegalArgumentException, so the dialog never
            // opens without a file.
            requireNotNull(file) { "Required argument \"file\" is missing or null" }
            return DownloadFileDialogArgs(file)
        }
    }
}
