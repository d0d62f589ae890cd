/*
 * Supplies data-binding adapters for file rows: one hides a text view for links, and the other
 * chooses an icon drawable from a file's mime group and extension. Both accept null views and null
 * files. The extension lists are matched against the lower-cased extension inside setFileIcon.
 */
package app.documents.ui2

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.branelor.agwsria.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.google.android.material.textview.MaterialTextView
import java.util.Locale

object DocumentIcons {

    private val videoExtensions = listOf(
        "mp4", "m4p", "m4v", "m4a", "m4b", "mov", "f4v", "3gp",
        "ogg", "wmv", "webm", "flv", "avi", "mkv", "yuv", "amv",
        "mpg", "mpeg", "m4v", "svi", "3g2", "mxf", "roq", "nsv"
    )
    private val audioExtensions = listOf(
        "aa", "aac", "aax", "aiff", "alac", "au", "ape", "awb", "dvf",
        "flac", "mmf", "mp3", "mpc", "nsf", "raw", "sln", "tta", "voc",
        "vox", "wav", "wma", "wv", "8svx"
    )
    private val documentExtensions = listOf(
        "doc", "docx"
    )
    private val imageExtensions = listOf(
        "jpeg", "png", "jpg", "gif"
    )
    private val presentationExtensions = listOf(
        "ppt", "pptx"
    )
    private val spreadsheetExtensions = listOf(
        "xls", "xlsx"
    )
    private val linkExtensions = listOf(
        "link", "html"
    )

    /**
     * Binds android:visibility from a DocumentsFileUI. The view is gone for the "link" mime group
     * and visible otherwise, including when file is null.
     */
    @BindingAdapter("android:visibility")
    @JvmStatic
    fun updateVisibilityForLink(view: MaterialTextView?, file: DocumentsFileUI?) {
        if (view != null) {
            view.visibility = if (file?.mimeGroup == "link") View.GONE else View.VISIBLE
        }
    }

    @BindingAdapter("srcFile")
    @JvmStatic
    fun setFileIcon(view: ImageView?, file: DocumentsFileUI?) {
        // This default drawable is used for the "link" group and for link extensions.
        var icon = R.drawable.ic_attachment

        val fileExtension = file?.fileExtension
        val mimeGroup = file?.mimeGroup

        // Without a file extension the icon is left unchanged
        when {
            // Branch order matters because the mime group wins over the extension. A "link" file
            // with extension "pdf" still gets ic_attachment, and a "forms" file gets
            // ic_generic_file.
            mimeGroup == "link" -> {
                view?.setImageResource(icon)
            }
            mimeGroup == "forms" -> {
                view?.setImageResource(R.drawable.ic_generic_file)
            }
            // Lower-casing lets "PDF" and "pdf" both map to ic_pdf. Presentation extensions and
            // unlisted extensions both get ic_generic_file.
            fileExtension != null -> {
                view?.setImageResource(
                    when (fileExtension.lowercase(Locale.getDefault())) {
                        "pdf" -> {
                            R.drawable.ic_pdf
                        }
                        "gdrive" -> {
                            R.drawable.ic_gdrive_color
                        }
                        in linkExtensions -> {
                            icon
                        }
                        in documentExtensions -> {
                            R.drawable.ic_doc
                        }
                        in spreadsheetExtensions -> {
                            R.drawable.ic_xls
                        }
                        in imageExtensions -> {
                            R.drawable.ic_image
                        }
                        in presentationExtensions -> {
                            R.drawable.ic_generic_file
                        }
                        in videoExtensions -> {
                            // For example, "MKV" becomes "mkv", which is in videoExtensions, so
                            // the icon is ic_media_file.
                            R.drawable.ic_media_file
                        }
                        else -> {
                            R.drawable.ic_generic_file
                        }
                    }
                )
            }
        }

    }

}
