/*
 * Feeds a RecyclerView with one row per event plus a trailing "see all" row. The layout resource
 * id serves as the view type, so getItemViewType and onCreateViewHolder must map the same ids to
 * the same holders. Both kinds of row get the shared HomeViewModel once, when they are created.
 * Only event rows receive data for their position when bound.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import databinding.EventsHomeFeedListItemBinding
import databinding.EventsHomeFeedSeeAllItemBinding

import app.events.model.ExpandableItem

import com.branelor.agwsria.R

class EventsAdapter(
    val viewModel: HomeViewModel,
    val events: List<ExpandableItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // One extra item at the end for the "see all" entry
    override fun getItemCount() = events.size + 1

    override fun getItemViewType(position: Int): Int {
        // The position equal to events.size is the extra last row. With 3 events, positions 0–2
        // are events and position 3 is "see all".
        return if (position == events.size) R.layout.events_home_feed_see_all_item
        else R.layout.events_home_feed_list_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The see-all holder has nothing per position to bind. This check also keeps
        // events[position] from being read at position events.size, which would be out of range.
        if (holder is EventViewHolder) {
            val event = events[position]
            holder.binding.event = event
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type compared here is the layout id returned by getItemViewType. Any other
        // value falls through to an event row.
        if (viewType == R.layout.events_home_feed_see_all_item) {
            val binding: EventsHomeFeedSeeAllItemBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.events_home_feed_see_all_item,
                    parent,
                    false
                )
            binding.viewModel = viewModel
            return SeeAllViewHolder(binding)
        } else {
            val binding: EventsHomeFeedListItemBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.events_home_feed_list_item,
                    parent,
                    false
                )

            binding.viewModel = viewModel
            return EventViewHolder(binding)
        }
    }

}
