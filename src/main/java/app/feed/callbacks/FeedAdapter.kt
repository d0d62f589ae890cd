/*
 * Shows a paged list of feed items in a RecyclerView, mixing live-feed sections with news
 * articles. getItemViewType maps each item to a layout resource id, onCreateViewHolder uses that
 * same id to choose and inflate the holder, and onBindViewHolder binds by holder class. Taps go to
 * the view model's navigateTo as a gallery or article-details destination.
 */
package app.feed.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.databinding.NewsListItemBinding
import app.news.ui.NewsViewHolder
import app.ui.LiveFeedAdapter
import com.branelor.agwsria.R
import com.branelor.media.news.ui.model.NewsUI
import feed.FeedItem
import gallery.GalleryDirections
import livefeed.FeedSection

class FeedAdapter(private val viewModel: CombinedFeedViewModel) :
    PagedListAdapter<FeedItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<FeedItem>() {
            // Identity is baseId alone, so an item whose fields change but keeps its baseId is
            // updated in place rather than removed and re-inserted; contents are compared with
            // equals.
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem.baseId == newItem.baseId
            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Any item that is not a FeedSection, including a null placeholder, gets the news layout.
     */
    override fun getItemViewType(position: Int) =
        if (getItem(position) is FeedSection)
            R.layout.live_feed_list_item
        else
            R.layout.news_list_item

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiveFeedAdapter.ViewHolder) {
            getItem(position)?.let {
                // The cast relies on getItemViewType choosing this holder only for FeedSection
                // items; the callback receives the image array and the tapped index for the
                // gallery.
                holder.bind(it as FeedSection) { array, selectedImageIndex ->
                    viewModel.navigateTo(
                        GalleryDirections(
                            R.id.action_combinedFeed_to_galleryActivity,
                            array,
                            selectedImageIndex
                        )
                    )
                }
            }
        } else if (holder is NewsViewHolder) {
            getItem(position)?.let {
                holder.bind(it as NewsUI) { article ->
                    viewModel.navigateTo(
                        ActionCombinedFeedToNewsDetailsFragment(
                            article
                        )
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is itself a layout id, so it is inflated directly; attachToRoot is false
        // because RecyclerView attaches the view itself.
        return if (viewType == R.layout.live_feed_list_item) { // LiveFeedCard
            val itemView =
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            LiveFeedAdapter.ViewHolder(itemView)
        } else { // News item
            val binding = DataBindingUtil.inflate<NewsListItemBinding>(
                LayoutInflater.from(parent.context),
                viewType, parent, false
            )
            NewsViewHolder(binding)
        }
    }
}
