/*
 * Shows the class stream as a paged list of cards, choosing a layout by each item's kind and using
 * that layout as the view type. Holders are created with the stream view model set as the card's
 * view state. Binding pairs the binding type with the matching item type, fills the card and its
 * attachments, and points its button at the view model's translation of whatever post the card
 * shows when clicked. Diffing by stream id and content lets a translated or re-read post rebind in
 * place.
 */
package streams

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.assessments.AssessmentDetailBinding
import app.databinding.assessments.AssessmentItemBinding
import app.databinding.assessments.ExpandableAttachmentBinding
import app.stream.ui.AssignmentItem
import com.branelor.agwsria.R
import streams.ui.StreamsViewModel

/**
 * The class stream's posts: an announcement, assignment or assessment card each, by the item's
 * kind. A card's button asks the view model to translate its post.
 */
class StreamsAdapter(private val viewModel: StreamsViewModel) :
    PagedListAdapter<AssignmentItem, StreamsAdapter.PostViewHolder>(DIFF_CALLBACK) {

    /**
     * Keeps the whole binding so onBindViewHolder can tell the card kind by its binding type.
     */
    class PostViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** The posts loaded so far, or null before the first page. */
    val items: List<AssignmentItem>?
        get() = currentList

    /** The post at [index], or null when it is not loaded. */
    fun getItemAt(index: Int): AssignmentItem? = getItem(index)

    /**
     * Returns a layout id, so onCreateViewHolder can inflate viewType directly. Unloaded positions
     * (null) fall into the announcement layout, the same as announcements.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is AssignmentItem.Assignment -> R.layout.stream_assignment_item
        is AssignmentItem.Assessment -> R.layout.stream_assessment_item
        else -> R.layout.stream_announcement_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        // Sets the view state once per holder, since it does not change between posts; other
        // binding types get none.
        when (binding) {
            is ExpandableAttachmentBinding -> binding.setViewState(viewModel)
            is AssessmentDetailBinding -> binding.setViewState(viewModel)
            is AssessmentItemBinding -> binding.setViewState(viewModel)
        }
        return PostViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // A placeholder position returns before anything is set, so the holder keeps its previous
        // content.
        val item = getItem(position) ?: return
        // Each branch binds only when the item is the kind the card expects. A mismatch leaves the
        // card's fields as they were but still sets the button text below.
        when (val binding = holder.binding) {
            is ExpandableAttachmentBinding -> if (item is AssignmentItem.Announcement) {
                binding.setItem(item)
                binding.attachmentList.setAttachments(item.attachments)
                // The listener is replaced on every bind and reads the position at click time, not
                // this bind's item.
                binding.button.setOnClickListener { translateShown(holder) }
            }
            is AssessmentDetailBinding -> if (item is AssignmentItem.Assignment) {
                binding.setItem(item)
                binding.attachmentList.setAttachments(item.attachments)
                binding.button.setOnClickListener { translateShown(holder) }
            }
            is AssessmentItemBinding -> if (item is AssignmentItem.Assessment) {
                binding.setItem(item)
                binding.attachmentList.setAttachments(item.attachments)
                binding.button.setOnClickListener { translateShown(holder) }
            }
        }
        // The card's button translates the post, or shows its original text again once translated.
        holder.binding.root.findViewById<TextView>(R.id.b_options)?.setText(if (item.isRead) R.string.show_original_language else R.string.translate)
        // Applies the set values now rather than on the next frame, so the row is measured with
        // its real content.
        holder.binding.executePendingBindings()
    }

    /**
     * Translates the post the card shows now: a reloaded list (another tab) can hand the card a new,
     * equal item without binding it again, so the item bound first may no longer be in the list.
     */
    private fun translateShown(holder: PostViewHolder) {
        // NO_POSITION (-1), seen while the holder is being removed or awaiting layout, is dropped,
        // as is a placeholder, so a click then does nothing.
        holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { getItem(it) }?.let { viewModel.translatePost(it) }
    }

    companion object {
        /** Posts are the same post by stream id; a translated post differs by its shown text. */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AssignmentItem>() {
            override fun areItemsTheSame(oldItem: AssignmentItem, newItem: AssignmentItem) =
                oldItem.streamId == newItem.streamId

            // Example: with the same streamId, isRead flips from false to true. The contents now
            // differ, so the row rebinds and its button switches to showing the original language.
            override fun areContentsTheSame(oldItem: AssignmentItem, newItem: AssignmentItem) =
                oldItem == newItem && oldItem.isRead == newItem.isRead && oldItem.footer == newItem.footer
        }
    }
}
