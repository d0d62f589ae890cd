/*
 * Routes a download button's click by kind. Only kind 2 acts, casting owner and argument to the
 * adapter and the attachment; other kinds do nothing, and a mismatched owner throws
 * ClassCastException.
 */
package app.forms.details

import android.view.View
import app.attachments.AttachmentModel
import attachments2.MessageAttachmentsAdapter

/**
 * Tap on an attachment's download button; [kind] picks the screen. Kind 2 is a document row of a
 * message's attachments ([MessageAttachmentsAdapter]): the attachment in [argument] is downloaded.
 */
class DownloadClickListener(private val owner: Any, private val kind: Int, private val argument: Any?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> (owner as MessageAttachmentsAdapter).downloadAttachment(argument as AttachmentModel)
        }
    }
}
