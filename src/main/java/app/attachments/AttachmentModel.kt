/*
 * Describes one attachment for display and works out its kind from the MIME type through FileType.
 * The constructor defaults chain in declaration order. type is computed from mimeType, title
 * copies name, and showIcon is false only for images, unless a caller passes these values
 * explicitly. fileType is looked up again on every read.
 */
package app.attachments

import android.os.Parcelable
import app.files.FileType
import kotlinx.parcelize.Parcelize

/**
 * One attachment as the screens show it (messages, classwork, streams, submissions, the viewer).
 * [type] is [TYPE_DOCUMENT], [TYPE_LINK] or [TYPE_IMAGE], worked out from the MIME type unless
 * given; links take their [title] from the page they point to.
 */
@Parcelize
data class AttachmentModel(
    val id: String = "",
    val name: String = "",
    val url: String? = null,
    val mimeType: String = "",
    val createdAt: String = "",
    val isFlagged: Boolean = false,
    val altText: String = "",
    val type: Int = typeOf(mimeType),
    val title: String = name,
    val isLocked: Boolean = false,
    val showIcon: Boolean = type != TYPE_IMAGE
) : Parcelable {

    /** The name the file is saved and listed under. */
    val fileName: String
        get() = name

    val fileType: FileType
        get() = FileType.fromMimeType(mimeType)

    companion object {
        const val TYPE_DOCUMENT = 0
        const val TYPE_LINK = 1
        const val TYPE_IMAGE = 2

        @JvmStatic
        fun typeOf(mimeType: String?): Int = when (FileType.fromMimeType(mimeType)) {
            FileType.IMAGE -> TYPE_IMAGE
            FileType.LINK -> TYPE_LINK
            else -> TYPE_DOCUMENT
        }
    }
}
