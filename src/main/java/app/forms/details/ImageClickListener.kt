/*
 * Handles a tap on an attachment row by passing that row's attachment to the callback held by the
 * row's view holder, with an integer code choosing the action.
 */
package app.forms.details

import android.view.View
import app.attachments.AttachmentModel
import attachments.AttachmentsAdapter

/**
 * Click on an attachment row, dispatched on code. 1: a row of the thread attachments list opens
 * the attachment: the row's listener (MessagesThreadAttachmentsFragment) shows it in the viewer
 * through onMessageDelete.
 */
class ImageClickListener(
    val attachment: AttachmentModel,
    val code: Int,
    val holder: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Code 1 needs holder to be an AttachmentsAdapter.AttachmentViewHolder, or the cast throws
        // when tapped; any other code makes the tap do nothing.
        when (code) {
            1 -> (holder as AttachmentsAdapter.AttachmentViewHolder).listener.onMessageDelete(attachment)
        }
    }
}
