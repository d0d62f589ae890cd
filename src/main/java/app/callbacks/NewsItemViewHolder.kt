/*
 * Holds a news row's binding, which HomeFeedAdapter fills with the item, the styled title and the
 * image.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView

import databinding.HomeFeedListNewsItemBinding

class NewsItemViewHolder(val binding: HomeFeedListNewsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
}
