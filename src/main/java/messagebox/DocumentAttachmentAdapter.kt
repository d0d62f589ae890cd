/*
 * Shows document attachments in a RecyclerView list: each row is inflated through data binding,
 * receives its AttachmentModel, and sends taps on its more and download buttons to the
 * MessageActionListener, while DocumentDiffCallback decides how each submitted list is diffed.
 */
package messagebox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import attachments.AttachmentModel
import databinding.DocumentAttachmentListItemBinding

class DocumentAttachmentAdapter(
    private val listener: MessageActionListener
) : ListAdapter<AttachmentModel, DocumentAttachmentAdapter.DocumentViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * One callback instance is shared by every adapter of this class; it has no fields.
         */
        val DIFF_CALLBACK = DocumentDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val binding = DocumentAttachmentListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DocumentViewHolder(binding)
    }

    /**
     * The click lambdas capture the item fetched for this position, so a recycled holder gets
     * fresh listeners on every bind.
     */
    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            attachment = item
            ivMore.setOnClickListener {
                listener.onMessageDelete(item)
            }
            btnDownload.setOnClickListener {
                listener.onMessageDownload(item)
            }
        }
    }


    class DocumentViewHolder(
        internal val binding: DocumentAttachmentListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    class DocumentDiffCallback : DiffUtil.ItemCallback<AttachmentModel>() {
        /**
         * Identity is full equality, so DiffUtil reaches areContentsTheSame only for pairs that
         * already compare equal; any other change becomes a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: AttachmentModel, newItem: AttachmentModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AttachmentModel, newItem: AttachmentModel): Boolean {
            return oldItem.fileName == newItem.fileName
        }
    }
}
