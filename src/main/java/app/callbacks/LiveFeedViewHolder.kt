/*
 * Holds a live-feed row's binding, which HomeFeedAdapter fills with the item, the styled title and
 * the image.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView

import databinding.HomeFeedListLiveFeedItemBinding

class LiveFeedViewHolder(val binding: HomeFeedListLiveFeedItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
