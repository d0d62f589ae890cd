/*
 * Pages ExpandableItem rows into a RecyclerView. onCreateViewHolder inflates events_list_item, and
 * its holder binds the view once. onBindViewHolder gives the binding the item and the shared view
 * model, then sets a click listener that selects the event and scrolls to that row. The diff
 * callback lets PagedListAdapter work out which rows changed when a new list arrives.
 */
package app.events.ui

import androidx.paging.PagedListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import app.events.model.ExpandableItem
import eventsbinding.EventsListItemBinding

class EventsListAdapter(
    private val viewModel: EventsViewModel,
    @JvmField val recyclerView: RecyclerView,
) : PagedListAdapter<ExpandableItem, EventsListAdapter.EventsViewHolder>(
    diffCallback = object : DiffUtil.ItemCallback<ExpandableItem>() {
        /**
         * Identity is full equality here, and content equality compares only ids. Two items with
         * equal ids but different fields therefore count as different items.
         */
        override fun areItemsTheSame(
            oldItem: ExpandableItem,
            newItem: ExpandableItem
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: ExpandableItem,
            newItem: ExpandableItem
        ): Boolean = oldItem.id == newItem.id
    }
) {

    override fun onBindViewHolder(holder: EventsViewHolder, position: Int) {
        // getItem returns null for placeholder rows that are not loaded yet, so those rows stay
        // unbound until their data arrives.
        getItem(position)?.let { event ->
            holder.binding.item = event
            holder.binding.viewModel = viewModel
            holder.itemView.setOnClickListener {
                viewModel.selectEvent(event.id)
                // The position is read when the click happens, not at bind time, so it follows the
                // row's current place in the list.
                recyclerView.smoothScrollToPosition(holder.bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventsViewHolder {
        return EventsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.events_list_item,
                parent,
                false
            )
        )
    }

    class EventsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val binding: EventsListItemBinding = EventsListItemBinding.bind(view)
    }
}
