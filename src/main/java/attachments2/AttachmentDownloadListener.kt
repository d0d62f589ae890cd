/*
 * Passes a download tap to the adapter along with the attachment captured when the listener was
 * built.
 */
package attachments2

import android.view.View
import app.attachments.AttachmentModel

/**
 * Tap on a message attachment's download button; [kind] 0 is the image row of
 * [MessageAttachmentsAdapter]: [attachment] is downloaded.
 */
class AttachmentDownloadListener(
    private val adapter: MessageAttachmentsAdapter,
    private val attachment: AttachmentModel,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The attachment is fixed when the listener is built; it is not looked up by position
            // at tap time.
            0 -> adapter.downloadAttachment(attachment)
        }
    }
}
