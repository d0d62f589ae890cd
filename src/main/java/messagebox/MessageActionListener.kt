/*
 * Callbacks through which the attachment adapters report taps; the shown adapters call only
 * download and delete, and only onMessageRetry requires a non-null attachment.
 */
package messagebox

import attachments.AttachmentModel
import com.branelor.rooms.message_thread.ui.models.MessageUI

interface MessageActionListener {
    fun onMessageAction(messageUI: MessageUI, attachmentModel: AttachmentModel?)

    fun onMessageDownload(attachmentModel: AttachmentModel?)
    fun onMessageDelete(attachmentModel: AttachmentModel?)
    fun onMessageEdit(attachmentModel: AttachmentModel?)
    fun onMessageRetry(attachmentModel: AttachmentModel)
}
