/*
 * Pairs a URI with a file name; uploadAttachment routes values of this type to videoUploader.
 */
package app.attachments

import android.net.Uri

data class VideoAttachment(
    val uri: Uri?,
    val fileName: String
) {
    constructor() : this(null, "")

    override fun hashCode() = fileName.hashCode() * 31 + (uri?.hashCode() ?: 0)

    override fun toString() = "VideoAttachment(fileName=$fileName, uri=$uri)"
}
