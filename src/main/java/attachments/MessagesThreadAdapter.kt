/*
 * Renders a message thread as four kinds of rows: sent or received, each either unresolved or
 * resolved. getItemViewType picks the kind by comparing the author with the view model's current
 * user and by asking the view model whether the flag's resolution type is unresolved. createHolder
 * inflates the matching layout and shares the view model with it. Unresolved rows do most of the
 * binding work: text or translation, sender details, a nested attachments list and, for sent
 * messages, a status area. Tapping a row shows its timestamp, and a coroutine in the holder's
 * lifecycle scope hides it again after three seconds.
 */
package attachments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import attachments2.MessageAttachmentsAdapter
import attachments2.SpacingItemDecoration
import com.branelor.rooms.message_thread.ui.models.MessageUI
import databinding.ReceivedMessageListItemBinding
import databinding.ReceivedMessageResolvedListItemBinding
import databinding.SentMessageListItemBinding
import databinding.SentMessageResolvedListItemBinding
import kotlinx.coroutines.launch
import app.lifecycle.adapter.LifecycleRecyclerAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import messagebox.MessageActionListener
import app.rooms.messages.MessagesThreadViewModel

/**
 * onMessageAction receives the message whose options button or status line was tapped. When it is
 * null those taps do nothing, while timestamp taps still work.
 */
class MessagesThreadAdapter(
    val viewModel: MessagesThreadViewModel,
    private val listener: MessageActionListener,
    private val onMessageAction: ((MessageUI) -> Unit)?
) : LifecycleRecyclerAdapter<MessageUI, LifecycleViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = MessageDiffCallback()
        /**
         * Only these four ids come out of getItemViewType, and createHolder throws
         * IllegalStateException for any other value.
         */
        private const val RECEIVED_MESSAGE = 0
        private const val SENT_MESSAGE = 1
        private const val RECEIVED_RESOLVED = 3
        private const val SENT_RESOLVED = 4
    }

    /**
     * Each branch hands the adapter's view model to the inflated binding before wrapping it, so
     * the layouts can read the view model through data binding.
     */
    override fun createHolder(
        parent: RecyclerView,
        viewType: Int
    ): LifecycleViewHolder =
        when (viewType) {
            RECEIVED_MESSAGE -> {
                val binding = ReceivedMessageListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    setViewModel(this@MessagesThreadAdapter.viewModel)
                }
                MessageViewHolder(binding)
            }
            SENT_MESSAGE -> {
                val binding = SentMessageListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    setViewModel(this@MessagesThreadAdapter.viewModel)
                }
                SentMessageViewHolder(binding)
            }
            RECEIVED_RESOLVED -> {
                val binding = ReceivedMessageResolvedListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    setViewModel(this@MessagesThreadAdapter.viewModel)
                }
                ReceivedResolvedViewHolder(binding)
            }
            SENT_RESOLVED -> {
                val binding = SentMessageResolvedListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    setViewModel(this@MessagesThreadAdapter.viewModel)
                }
                SentResolvedViewHolder(binding)
            }
            else -> throw IllegalStateException()
        }


    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        when (holder) {
            is MessageViewHolder -> {
                // Stays null for the first row, so the first message always shows its sender's
                // avatar and name.
                var previousData: MessageUI? = null

                getItem(position)?.let { currentData ->
                    holder.binding.setMessage(currentData)
                    // For a translated message the run yields null, so the elvis falls through to
                    // contentTranslation; otherwise content is shown.
                    holder.binding.messageText.text =
                        currentData
                            .run { if (!isTranslated) content else null }
                            ?: currentData.contentTranslation
                    // Holders are recycled, so the timestamp and options button are hidden again
                    // on every bind in case an earlier tap left them visible.
                    holder.binding.timestamp.visibility = View.GONE
                    holder.binding.bOptions.visibility = View.GONE

                    // The listener is set on each bind so it captures the message shown now, not
                    // one bound earlier to the same holder.
                    holder.binding.bOptions.setOnClickListener {
                        onMessageAction?.invoke(currentData)
                    }

                    // Sender details are shown only when the previous message came from someone else
                    if (holder.bindingAdapterPosition >= 1) {
                        holder.run {
                            if (holder.bindingAdapterPosition - 1 < 0) getItem(0) else getItem(
                                holder.bindingAdapterPosition - 1
                            )
                        }?.let { tempData -> previousData = tempData }

                        // A null previous item counts as another sender. For senders A, A, B, the
                        // rows show sender details, hide them, then show them again. The avatar
                        // becomes INVISIBLE and keeps its space, while the name becomes GONE and
                        // takes none.
                        if (previousData?.createdBy?.id != currentData.createdBy.id) {
                            holder.binding.senderAvatar.visibility = View.VISIBLE
                            holder.binding.senderName.visibility = View.VISIBLE
                        } else {
                            holder.binding.senderAvatar.visibility = View.INVISIBLE
                            holder.binding.senderName.visibility = View.GONE
                        }
                    } else {
                        holder.binding.senderAvatar.visibility = View.VISIBLE
                        holder.binding.senderName.visibility = View.VISIBLE
                    }

                    if (currentData.messageAttachments.isNotEmpty()) {
                        // A decoration is added only once per holder, so a recycled holder keeps
                        // a single decoration.
                        val decor = SpacingItemDecoration()
                        if (holder.binding.attachmentsList.itemDecorationCount == 0)
                            holder.binding.attachmentsList.addItemDecoration(decor)
                        // The nested adapter gets the view model, the message and the shared
                        // listener, so attachment actions reach the same MessageActionListener as
                        // the thread.
                        val messageAttachmentsAdapter = MessageAttachmentsAdapter(
                            viewModel,
                            currentData,
                            1,
                            listener
                        )
                        holder.binding.attachmentsList.adapter = messageAttachmentsAdapter
                        messageAttachmentsAdapter.submitList(currentData.messageAttachments)
                    }
                }
            }
            is SentMessageViewHolder -> {
                getItem(position)?.let { currentData ->
                    holder.binding.setMessage(currentData)
                    // The sent timestamp starts hidden on every bind, and tapping the text shows
                    // it through displayTimestamp.
                    holder.binding.timestamp.visibility = View.GONE
                    holder.binding.messageText.setOnClickListener {
                        holder.displayTimestamp()
                    }
                    // A failed message's status line opens its options (retry or delete).
                    holder.binding.statusMessage.setOnClickListener {
                        onMessageAction?.invoke(currentData)
                    }
                    if (currentData.messageAttachments.isNotEmpty()) {
                        val decor = SpacingItemDecoration()
                        if (holder.binding.attachmentsList.itemDecorationCount == 0)
                            holder.binding.attachmentsList.addItemDecoration(decor)
                        val messageAttachmentsAdapter = MessageAttachmentsAdapter(
                            viewModel,
                            currentData,
                            2,
                            listener
                        )
                        holder.binding.attachmentsList.adapter = messageAttachmentsAdapter
                        messageAttachmentsAdapter.submitList(currentData.messageAttachments)
                    }
                    // Only status 2 rebuilds the constraints; every other status leaves them as
                    // they are.
                    when(currentData.status){
                        2 -> {
                            // Anchor the status views to the attachments when the message has no text
                            ConstraintSet().apply {
                                clone(holder.binding.layoutConstrain)
                                if(currentData.content.isEmpty()){
                                    // With no text, the icon spans the attachments' height at the
                                    // parent's end. The attachments end 14 pixels before the icon,
                                    // and the status message sits below the attachments.
                                    connect(holder.binding.statusIcon.id, 4, holder.binding.attachmentsList.id, 4, 0)
                                    connect(holder.binding.statusIcon.id, 7, 0, 7, 0)
                                    connect(holder.binding.statusIcon.id, 3, holder.binding.attachmentsList.id, 3, 0)
                                    connect(holder.binding.attachmentsList.id, 7, holder.binding.statusIcon.id, 6, 14)
                                    connect(holder.binding.statusMessage.id, 7, holder.binding.attachmentsList.id, 6, 0)
                                    connect(holder.binding.statusMessage.id, 3, holder.binding.attachmentsList.id, 4, 0)
                                } else {
                                    // With text, the icon spans the text's height at the parent's
                                    // end, and the status message sits below the text, starting
                                    // where the text starts.
                                    connect(holder.binding.statusIcon.id, 4, holder.binding.messageText.id, 4, 0)
                                    connect(holder.binding.statusIcon.id, 7, 0, 7, 0)
                                    connect(holder.binding.statusIcon.id, 3, holder.binding.messageText.id, 3, 0)
                                    connect(holder.binding.statusMessage.id, 6, holder.binding.messageText.id, 6, 0)
                                    connect(holder.binding.statusMessage.id, 3, holder.binding.messageText.id, 4, 0)
                                }
                            }.applyTo(holder.binding.layoutConstrain)
                        }
                    }
                }
            }
            is SentResolvedViewHolder -> {
                // Resolved rows only hand the message to their layout; they get no listeners,
                // timestamps or attachments.
                getItem(position)?.let { currentData ->
                    holder.binding.setMessage(currentData)
                }
            }
            is ReceivedResolvedViewHolder -> {
                getItem(position)?.let { currentData ->
                    holder.binding.setMessage(currentData)
                }
            }
        }
    }

    /**
     * Example: a message by the current user whose resolution type the view model reports as
     * unresolved gives SENT_MESSAGE, and someone else's resolved message gives RECEIVED_RESOLVED.
     */
    override fun getItemViewType(position: Int): Int {
        // A null item makes this throw IllegalStateException instead of choosing a row type.
        val currentData = getItem(position) ?: throw IllegalStateException()
        val resolutionType = currentData.flagDetails.resolutionType
        return if (currentData.createdBy.userId == viewModel.currentUser.userId) {
            if (viewModel.isUnresolved(resolutionType)) SENT_MESSAGE
            else SENT_RESOLVED
        } else {
            if (viewModel.isUnresolved(resolutionType)) RECEIVED_MESSAGE
            else RECEIVED_RESOLVED
        }
    }

    inner class MessageViewHolder(val binding: ReceivedMessageListItemBinding) :
        LifecycleViewHolder(binding) {
        init {
            // Registered once in init, because showing the timestamp needs no per-message data.
            binding.messageBubble.setOnClickListener {
                displayTimestamp()
            }
        }

        fun displayTimestamp() {
            binding.timestamp.visibility = View.VISIBLE
            binding.bOptions.visibility = View.VISIBLE
            // The hide runs in the holder's lifecycleScope, so it is cancelled along with that
            // lifecycle rather than outliving the row.
            lifecycleScope.launch { hideTimestampAfterDelay() }
        }
    }

    inner class SentMessageViewHolder(val binding: SentMessageListItemBinding) :
        LifecycleViewHolder(binding) {

        /**
         * Unlike received rows, only the timestamp is shown here, and the matching hide has
         * nothing else to reset.
         */
        fun displayTimestamp() {
            binding.timestamp.visibility = View.VISIBLE
            lifecycleScope.launch { hideSentTimestampAfterDelay() }
        }
    }

    inner class ReceivedResolvedViewHolder(val binding: ReceivedMessageResolvedListItemBinding) :
        LifecycleViewHolder(binding)

    inner class SentResolvedViewHolder(val binding: SentMessageResolvedListItemBinding) :
        LifecycleViewHolder(binding)

    class MessageDiffCallback : DiffUtil.ItemCallback<MessageUI>() {
        override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean {
            // Rows are matched by deliveryId and are redrawn only when the messages differ by
            // equals.
            return oldItem.deliveryId == newItem.deliveryId
        }

        override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean {
            return oldItem == newItem
        }
    }
}
