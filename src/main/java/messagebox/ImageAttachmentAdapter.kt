/*
 * Shows image attachments in a RecyclerView: each row is bound to its AttachmentModel, a tap on
 * the image requests a download and the more icon requests deletion, both through
 * MessageActionListener.
 */
package messagebox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import attachments.AttachmentModel
import databinding.ImageAttachmentListItemBinding
import app.helpers.AppHelpers

class ImageAttachmentAdapter(
    private val listener: MessageActionListener
) : ListAdapter<AttachmentModel, ImageAttachmentAdapter.ImageViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Pixel height from 122 dp, computed once when the companion object is first used.
         */
        val ITEM_HEIGHT = AppHelpers.dpToPx(122)
        val DIFF_CALLBACK = ImageDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ImageAttachmentListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // Sets the image view's bounds to zero width and ITEM_HEIGHT tall before binding; the
            // parent's next layout pass assigns new bounds.
            ivImage.layout(0, 0, 0, ITEM_HEIGHT)
            attachment = item
            ivImage.setOnClickListener {
                listener.onMessageDownload(item)
            }
            ivMore.setOnClickListener {
                listener.onMessageDelete(item)
            }
        }
    }


    class ImageViewHolder(
        internal val binding: ImageAttachmentListItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }

    class ImageDiffCallback : DiffUtil.ItemCallback<AttachmentModel>() {
        override fun areItemsTheSame(oldItem: AttachmentModel, newItem: AttachmentModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AttachmentModel, newItem: AttachmentModel): Boolean {
            // Called only for pairs that areItemsTheSame already found equal; a differing url then
            // marks the row for rebinding.
            return oldItem.url == newItem.url
        }
    }
}
