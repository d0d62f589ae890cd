/*
 * Feeds PagedList items into the RecyclerView. onCreateViewHolder inflates one notification row,
 * and onBindViewHolder fills its text and date views from the item at that position. Diff tells
 * the list which rows match when a new list arrives.
 */
package notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.notifications.domain.NotificationItem
import com.branelor.agwsria.R

/**
 * The notifications list: each row shows the notification's text and date.
 */
class NotificationsAdapter : PagedListAdapter<NotificationItem, NotificationsAdapter.NotificationViewHolder>(Diff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder =
        NotificationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.notification_list_item, parent, false))

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = getItem(position)
        // getItem gives null for a row not loaded yet; orEmpty() then shows blank text instead of
        // the text a reused holder last held.
        holder.text.text = item?.description.orEmpty()
        holder.date.text = item?.date.orEmpty()
    }

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.notification_text)
        val date: TextView = view.findViewById(R.id.notification_date)
    }

    private class Diff : DiffUtil.ItemCallback<NotificationItem>() {
        /**
         * Both checks use ==, so a row is kept only when the new item equals the old one;
         * otherwise it is treated as a different row.
         */
        override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem) = oldItem == newItem
    }
}
