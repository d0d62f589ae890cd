/*
 * Keeps the event row's data binding so the adapter can set that row's event when it binds it.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView

import databinding.EventsHomeFeedListItemBinding

class EventViewHolder(binding: EventsHomeFeedListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val binding: EventsHomeFeedListItemBinding = binding

}
