/*
 * Shows a message's attachments in a RecyclerView list. Images get the image layout; links and all
 * other types get the document layout. gravity picks the row's side. At 2, image rows are pinned
 * to the end, and document cards get a tint, an optional end icon and no download button.
 * Otherwise, document cards open on tap and may show a start icon. openAttachment and
 * downloadAttachment pass taps to the MessageActionListener.
 */
package attachments2

import messagebox.MessageActionListener
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.constraint.ConstraintApplier
import app.helpers.AppHelpers
import app.rooms.messages.MessagesThreadViewModel
import attachmentmodels.AttachmentModel
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import databinding.MessageDocumentAttachmentListItemBinding
import databinding.MessageImageAttachmentListItemBinding
import enums.AssessmentTypes
import app.forms.details.DownloadClickListener
import app.forms.details.ImageDownloadClickListener

class MessageAttachmentsAdapter(private val viewModel: MessagesThreadViewModel, private val message: MessageUI, private val gravity: Int, private val listener: MessageActionListener) : ListAdapter<AttachmentModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Row height in pixels for 122dp, computed once for the companion.
         */
        private val ITEM_HEIGHT = AppHelpers.dpToPx(122)
        /**
         * Rows match by id. A matched row is rebound only when the two models differ by equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AttachmentModel>() {
            override fun areContentsTheSame(oldItem: AttachmentModel, newItem: AttachmentModel): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: AttachmentModel, newItem: AttachmentModel): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can switch on it. For
     * example, a TYPE_IMAGE item yields message_image_attachment_list_item, while a link or an
     * unknown type yields the document layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.type == AttachmentModel.TYPE_LINK) {
            R.layout.message_document_attachment_list_item
        } else if (item.type == AttachmentModel.TYPE_IMAGE) {
            R.layout.message_image_attachment_list_item
        } else {
            R.layout.message_document_attachment_list_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is ImageViewHolder) {

            // Constraints are moved to the end side before the attachment is bound.
            if (gravity == 2) {
                ImageConstraintsBuilder(holder).invoke(ConstraintApplier())
            }

            val timestamp = holder.binding.timestamp
            timestamp.setVisibility(View.GONE)
            holder.binding.imageContainer.layout(0, 0, 0, ITEM_HEIGHT)
            holder.binding.setAttachment(item)

            val imageContainer = holder.binding.imageContainer
            imageContainer.setOnClickListener(AttachmentClickListener(this, 0, holder))
            val download = holder.binding.download
            download.setOnClickListener(AttachmentDownloadListener(this, item, 0))
        } else if (holder is DocumentViewHolder) {
            holder.binding.setAttachment(item)
            val timestamp = holder.binding.timestamp
            timestamp.setVisibility(View.GONE)
            val download = holder.binding.download
            download.setOnClickListener(DownloadClickListener(this, 2, item))

            // When gravity is not 2, a tap on the card is handled, and showIcon adds a start icon
            // with a 45px start margin on the content.
            if (gravity != 2) {
                holder.binding.documentContainer.setOnClickListener(ImageDownloadClickListener(this, 2, holder))
                if (item.showIcon) {
                    holder.binding.startIcon.setVisibility(View.VISIBLE)
                    (holder.binding.startContent.layoutParams as ConstraintLayout.LayoutParams).setMarginStart(45)
                }
            } else {
                // When gravity is 2, the card takes a fixed tint and showIcon places the end icon.
                // The download button is hidden for every such row, with or without an icon.
                holder.binding.card.setCardBackgroundColor(Color.parseColor("#F5F2FB"))
                if (item.showIcon) {
                    holder.binding.endIcon.setVisibility(View.VISIBLE)
                    (holder.binding.endContent.layoutParams as ConstraintLayout.LayoutParams).setMarginEnd(45)
                    val params =
                        holder.binding.endIcon.layoutParams as ConstraintLayout.LayoutParams
                    params.setMarginEnd(8)
                    params.topMargin = 50
                }
                holder.binding.download.setVisibility(View.GONE)
            }
        }
    }

    /**
     * getItemViewType returns only two layout ids, so the else branch is not reached from it. The
     * branch falls back to an image holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.message_document_attachment_list_item -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = MessageDocumentAttachmentListItemBinding
                    .inflate(inflater, parent, false)
                DocumentViewHolder(binding)
            }

            R.layout.message_image_attachment_list_item -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = MessageImageAttachmentListItemBinding
                    .inflate(inflater, parent, false)
                ImageViewHolder(binding)
            }

            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = MessageImageAttachmentListItemBinding
                    .inflate(inflater, parent, false)
                ImageViewHolder(binding)
            }

        }
    }

    /** Opens the attachment of the row at [position] (a tap on an image or a document card). */
    fun openAttachment(position: Int) {
        // RecyclerView uses NO_POSITION for a row without an adapter position. Such a value is
        // ignored and never passed to getItem.
        if (position != RecyclerView.NO_POSITION) {
            listener.onMessageAction(message, getItem(position))
        }
    }

    /** Downloads [attachment] (a tap on a row's download button). */
    fun downloadAttachment(attachment: AttachmentModel) = listener.onMessageDownload(attachment)

    inner class ImageViewHolder(val binding: MessageImageAttachmentListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class DocumentViewHolder(val binding: MessageDocumentAttachmentListItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
