/*
 * Handles a tap on an attachment card by asking the owning adapter to open the item at the row's
 * position, with an integer kind choosing the action.
 */
package app.forms.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import attachments2.MessageAttachmentsAdapter

/**
 * Tap on an attachment card; [kind] picks the screen. Kind 2 is a document card of a message's
 * attachments ([MessageAttachmentsAdapter]): the attachment of the row held in [argument] opens.
 */
class ImageDownloadClickListener(private val owner: Any, private val kind: Int, private val argument: Any?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // bindingAdapterPosition is read at tap time, so a row that moved since it was bound
            // opens its current item; the position is NO_POSITION (-1) while the holder is
            // unbound.
            2 -> (owner as MessageAttachmentsAdapter).openAttachment((argument as RecyclerView.ViewHolder).bindingAdapterPosition)
        }
    }
}
