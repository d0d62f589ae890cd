/*
 * Carries a pending attachment between screens as a Parcelable, and decides image handling from
 * the MIME type alone.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * An attachment picked for a message that is not sent yet (already uploaded: url and
 * downloadUrl point at the stored file).
 */
@Keep
@Parcelize
data class AttachmentUI(
    val id: String = "",
    val contentType: String = "",
    val url: String = "",
    val downloadUrl: String = "",
    val fileSize: Long = 0L,
    val originalFileName: String = ""
) : Parcelable {

    /**
     * This is a prefix match only: "image/png" counts as an image, while an empty contentType does
     * not.
     */
    val isImage: Boolean
        get() = contentType.startsWith("image/")
}
