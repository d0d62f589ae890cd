/*
 * Paged RecyclerView adapter for the messages list. PagedListAdapter diffs incoming pages using
 * DIFF_CALLBACK, and onBindViewHolder fills a ThreadViewHolder from a MessageItemUI. A tap goes
 * through open(), which calls the view model twice: first to mark the thread read, then to
 * navigate with a ThreadUI built from the row's id, participants and wards.
 */
package messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.messages.ActionMessagesFragmentToMessagesThreadFragment
import app.messages.MessagesListViewModel
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.MessageItemUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI

/**
 * Rows of the messages list: a thread's name, its last message with the sender, the date and the
 * unread count. Tapping a row marks the thread read and opens it.
 */
class MessagesListAdapter(
    private val viewModel: MessagesListViewModel
) : PagedListAdapter<MessageItemUI, MessagesListAdapter.ThreadViewHolder>(DIFF_CALLBACK) {

    /**
     * The parent is passed only for layout params. With attachToRoot false, the RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder =
        ThreadViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.messages_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        // A position whose page is not loaded yet gives null, and the holder's views are then left
        // untouched.
        val item = getItem(position) ?: return
        holder.name.text = item.name
        // A blank sender shows the message alone. Otherwise the trimmed sender is prepended; for
        // example, sender " Staff " with message "Hi" gives "Staff: Hi".
        holder.lastMessage.text = if (item.lastMessageSender.isBlank()) item.lastMessage
        else "${item.lastMessageSender.trim()}: ${item.lastMessage}"
        holder.date.text = item.lastMessageDate
        // The badge's visibility comes from hasUnread, while its text is always set from
        // unreadCount.
        holder.unread.isVisible = item.hasUnread
        holder.unread.text = item.unreadCount.toString()
        // Each bind sets a new listener that replaces the old one, so a recycled holder always
        // opens its current item.
        holder.itemView.setOnClickListener { open(item) }
    }

    private fun open(item: MessageItemUI) {
        // Marking the thread read happens before navigation starts.
        viewModel.setChatThreadAsRead(item.messageId)
        viewModel.navigateTo(
            ActionMessagesFragmentToMessagesThreadFragment(
                ThreadUI(item.messageId, item.participants, item.wards)
            )
        )
    }

    /**
     * Views are looked up once per holder, not on every bind.
     */
    class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.thread_name)
        val lastMessage: TextView = view.findViewById(R.id.last_message)
        val date: TextView = view.findViewById(R.id.last_message_date)
        val unread: TextView = view.findViewById(R.id.unread_count)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MessageItemUI>() {
            // Rows are identified by messageId, so the same id with changed content is treated as
            // an update, not a removal plus an insertion.
            override fun areItemsTheSame(oldItem: MessageItemUI, newItem: MessageItemUI) =
                oldItem.messageId == newItem.messageId

            // Relies on MessageItemUI.equals, so any differing field, such as unreadCount, rebinds
            // the row.
            override fun areContentsTheSame(oldItem: MessageItemUI, newItem: MessageItemUI) =
                oldItem == newItem
        }
    }
}
