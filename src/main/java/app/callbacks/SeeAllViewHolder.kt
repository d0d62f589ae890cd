/*
 * Wraps the see-all row's root view without keeping its binding, because EventsAdapter sets that
 * binding's viewModel once, at creation.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView

import databinding.EventsHomeFeedSeeAllItemBinding

class SeeAllViewHolder(binding: EventsHomeFeedSeeAllItemBinding) :
    RecyclerView.ViewHolder(binding.root)
