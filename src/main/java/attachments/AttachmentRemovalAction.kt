/*
 * Runs as a callback that reports the attachment's removal to the view holder's listener, unless
 * the attachment is locked.
 */
package attachments

import models.AttachmentModel

internal class AttachmentRemovalAction(
    private val attachment: AttachmentModel,
    private val host: AttachmentsAdapter.AttachmentViewHolder
) : () -> Unit {

    override fun invoke() {
        if (!attachment.isLocked) {
            host.listener.onAttachmentRemoved(attachment)
        }
    }

}
