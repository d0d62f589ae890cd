/*
 * Shows AttachmentModel rows, each with a download button, and updates single rows in place.
 * createHolder inflates a row binding and gives each holder the adapter's listener. Full binds go
 * through bindItem, which wires the row click and the button click. Partial binds carry integer
 * payloads that change only the button's look. scrollToAttachment sends such a payload to a row
 * found by url, while cancelDownload asks for a full rebind of a row found by name.
 */
package attachments

import app.lifecycle.adapter.LifecycleRecyclerAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import attachmentsbinding.AttachmentsListItemBinding
import com.branelor.agwsria.R
import app.forms.details.ImageClickListener
import app.helpers.tintDrawableWithAttr
import messagebox.MessageActionListener
import app.attachments.AttachmentModel

internal class AttachmentsAdapter(private val listener: MessageActionListener) : LifecycleRecyclerAdapter<AttachmentModel, AttachmentsAdapter.AttachmentViewHolder>(
    diffCallback
) {
    /**
     * The holder keeps the listener beside its binding, and bindItem hands the whole holder to
     * both click actions.
     */
    class AttachmentViewHolder(val binding: AttachmentsListItemBinding, val listener: MessageActionListener) : LifecycleViewHolder(binding)

    override fun createHolder(parent: RecyclerView, viewType: Int): AttachmentViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: AttachmentsListItemBinding =
            AttachmentsListItemBinding.inflate(layoutInflater, parent, false)
        return AttachmentViewHolder(binding, listener)
    }

    fun scrollToAttachment(url: String) {
        // Notifies the first row whose url matches with payload 2, which the partial bind treats
        // as a failed download: the error icon shows, then the button resets.
        currentList?.let { list ->
            val dataPosition: Int = list.indexOfFirst { it.url == url }
            notifyItemChanged(dataPosition, 2)
        }
    }

    /**
     * Puts the row of the attachment named [name] back to rest (a full rebind resets its button),
     * e.g. when the user cancels picking where to save it.
     */
    fun cancelDownload(name: String) {
        // An unknown name gives -1, which takeIf drops, so nothing is notified. With no payload,
        // the row goes through bindItem.
        currentList.indexOfFirst { it.name == name }.takeIf { it >= 0 }?.let { notifyItemChanged(it) }
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full rebind, and payload values other than 1 and 2 are skipped.
        if (payloads.isEmpty()) {
            return bindItem(holder, position)
        }
        // Payload 1 marks a finished download, payload 2 a failed one.
        payloads.forEach { ps ->
            if (ps == 1) {
                holder.binding.attachmentDownloadButton.setSuccess(true)
            } else if (ps == 2) {
                holder.binding.attachmentDownloadButton.apply {
                    background = null
                    val context = this.context
                    context.tintDrawableWithAttr(
                        R.attr.colorError,
                        cancelDrawable
                    )
                    setImageDrawable(cancelDrawable)

                    // The error icon stays for 200 ms before reset() runs on the main looper,
                    // while the content description below is set at once.
                    Handler(Looper.getMainLooper())
                        .postDelayed(
                            { reset() },
                            200L
                        )
                    contentDescription = context.getString(R.string.download_error)
                }
            }
        }
    }

    private fun bindItem(holder: AttachmentViewHolder, position: Int) {
        // A null item leaves the holder unbound.
        val attachmentModel: AttachmentModel = getItem(position) ?: return

        holder.apply {
            binding.attachment = attachmentModel
            // Resetting before rewiring clears any success or error look that a recycled holder
            // still shows from another row.
            binding.attachmentDownloadButton.reset()
            binding.root.setOnClickListener(
                ImageClickListener(
                    attachmentModel,
                    1,
                    holder
                )
            )
            binding.attachmentDownloadButton.setInitLoadingClick(
                AttachmentRemovalAction(
                    attachmentModel,
                    holder
                )
            )
        }
    }

    private companion object {
        /**
         * Items count as the same row only when equal as a whole, so any field change is diffed as
         * a removal plus an insertion. Contents are then compared by id alone.
         */
        val diffCallback = object : DiffUtil.ItemCallback<AttachmentModel>() {
            override fun areItemsTheSame(oldItem: AttachmentModel, newItem: AttachmentModel): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: AttachmentModel, newItem: AttachmentModel): Boolean = oldItem.id == newItem.id
        }
    }
}
