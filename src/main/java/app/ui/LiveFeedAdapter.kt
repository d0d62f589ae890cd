/*
 * A paged list of album cards, each with its own inner image list built by a fresh ImagesAdapter
 * on every bind. An image tap travels from ImagesAdapter, which reports only the position, to the
 * card's callback, which adds the album's URL array. It then reaches this adapter, which wraps
 * both into gallery directions for the view model.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feeds.model.FeedSection
import com.branelor.agwsria.R
import com.bumptech.glide.Glide
import gallery.GalleryDirections

/**
 * The live feed's album cards, page by page; tapping an image opens the gallery at that image.
 */
class LiveFeedAdapter(private val viewModel: LiveFeedViewModel) :
    PagedListAdapter<FeedSection, LiveFeedAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /** Albums are identified by their creation time. */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeedSection>() {
            // Two albums with the same created value count as one item to the diff, so created
            // must be unique per album.
            override fun areItemsTheSame(oldItem: FeedSection, newItem: FeedSection) =
                oldItem.created == newItem.created

            override fun areContentsTheSame(oldItem: FeedSection, newItem: FeedSection) =
                oldItem == newItem
        }
    }

    /** The albums loaded so far, or null before the first list arrives. */
    fun currentItems(): PagedList<FeedSection>? = currentList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.live_feed_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is skipped, and the holder's views keep what they showed before.
        getItem(position)?.let { section ->
            holder.bind(section) { images, index ->
                viewModel.navigateTo(
                    GalleryDirections(R.id.action_liveFeed_to_galleryActivity, images, index)
                )
            }
        }
    }

    /**
     * One album card: name, poster, description and a row of its images.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val name: TextView = itemView.findViewById(R.id.live_feed_name)
        private val provider: TextView = itemView.findViewById(R.id.live_feed_provider)
        private val description: TextView = itemView.findViewById(R.id.live_feed_description)
        private val images: RecyclerView = itemView.findViewById(R.id.live_feed_images)

        fun bind(section: FeedSection, onImageClick: (Array<String>, Int) -> Unit) {
            name.text = section.name
            // Empty parts are dropped before joining. With a provider but no date, the text is
            // just the provider with no stray separator; with both empty, it is blank.
            provider.text = listOf(section.providerName, section.latestDate)
                .filter { it.isNotEmpty() }
                .joinToString(" · ")
            description.text = section.description
            description.visibility = if (section.description.isEmpty()) View.GONE else View.VISIBLE
            // A new inner adapter is made on each bind, since the holder may now be showing a
            // different album; the URL array is built only when an image is tapped.
            images.adapter = ImagesAdapter(section) { index -> onImageClick(section.imageUrls(), index) }
        }
    }

    private class ImagesAdapter(
        private val section: FeedSection,
        private val onClick: (Int) -> Unit
    ) : RecyclerView.Adapter<ImagesAdapter.ImageHolder>() {

        class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

        /**
         * The gallery index is an attachment index, so imageUrls must list images in the same
         * order as attachments.
         */
        override fun getItemCount(): Int = section.attachments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
            ImageHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.live_feed_image_item, parent, false) as ImageView
            )

        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            Glide.with(holder.image).load(section.attachments[position].thumbnail).into(holder.image)
            // bindingAdapterPosition is read when the tap happens, not at binding, so the index
            // follows any later moves.
            holder.image.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }
}
