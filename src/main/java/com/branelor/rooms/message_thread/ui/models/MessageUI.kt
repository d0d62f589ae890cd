/*
 * Models a message for the thread screen and carries it between screens as a Parcelable. status
 * holds one of the STATUS constants and defaults to sent. isFailed is the only status test defined
 * here.
 */
package com.branelor.rooms.message_thread.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import app.attachments.AttachmentModel
import kotlinx.parcelize.Parcelize

/**
 * One message of a thread as the thread screen shows it. status: 1 sending, 2 failed to send,
 * 3 sent. contentTranslation holds the translated text once loaded; isTranslated picks it over
 * content.
 */
@Keep
@Parcelize
data class MessageUI(
    val id: String = "",
    val deliveryId: String = "",
    val chatThreadId: String = "",
    val createdAt: String = "",
    val createdBy: RecipientUI = RecipientUI(),
    val messageAttachments: List<AttachmentModel> = emptyList(),
    val content: String = "",
    val contentTranslation: String? = null,
    val isTranslated: Boolean = false,
    val status: Int = STATUS_SENT,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetailsUI = FlagDetailsUI()
) : Parcelable {

    val isFailed: Boolean
        get() = status == STATUS_FAILED

    /**
     * MessageThreadWorker writes these same values as the literals 1, 2 and 3, so the numbers here
     * must keep their values.
     */
    companion object {
        const val STATUS_SENDING = 1
        const val STATUS_FAILED = 2
        const val STATUS_SENT = 3
    }
}
