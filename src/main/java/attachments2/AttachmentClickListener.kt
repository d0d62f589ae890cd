/*
 * Forwards a row tap to the adapter; kind selects which adapter action runs.
 */
package attachments2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Tap on a message attachment row; [kind] 0 is the image row of [MessageAttachmentsAdapter]: the
 * row's attachment is opened.
 */
class AttachmentClickListener(
    private val adapter: MessageAttachmentsAdapter,
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The position is read at tap time, not when the listener is built, so a row that has
            // moved opens its current item.
            0 -> adapter.openAttachment(holder.bindingAdapterPosition)
        }
    }
}
