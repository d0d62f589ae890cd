/*
 * Feeds a RecyclerView with one cell per ImageEdit, plus one trailing empty add slot while fewer
 * than maxCount images exist. getItemCount and getItemViewType choose the cells,
 * onCreateViewHolder builds an ImageViewHolder or EmptyViewHolder, and onBindViewHolder fills it,
 * loading pictures with Glide. Both bindings receive the shared view model so the layouts can
 * reach it.
 */
package app.imageedit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.EmptyPositionItemBinding
import com.branelor.agwsria.databinding.ImageItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ImageEditAdapter(
    private val list: List<ImageEdit>,
    private val viewModel: ImageEditViewModel?,
    private val maxCount: Int
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type of the add slot; image cells use type 0.
     */
    var imageViewType = 1

    /**
     * Example with maxCount 5: 3 images give 4 cells, the last being the slot; 4 images give 5
     * cells with the slot at position 4; 5 images give 5 cells and no slot.
     */
    override fun getItemCount() =
        if(list.size + 1 < maxCount) list.size + 1
        else maxCount

    override fun getItemViewType(position: Int): Int {
        return if(position == list.size && list.size != maxCount)
            imageViewType
        else
        if(position == list.size && list.size == maxCount)
            -1
        else
            0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder.itemViewType == 0) {
            val imageHolder = (holder as ImageViewHolder)
            // Writes the adapter position back into the item, which selectImage in the view model
            // compares when marking the selection.
            list[position].position = position
            imageHolder.binding.imageEdit = list[position]

            // Local files load with Glide's memory and disk caches turned off, so each bind reads
            // the file from storage.
            if(list[position].imageFile != null){
                Glide.with(imageHolder.binding.root.context)
                    .load(list[position].imageFile)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(CenterCrop())
                    .into(imageHolder.binding.imageView)
            }else{
                // Without a file, a non-empty web URL is loaded; otherwise the content URI is.
                Glide.with(imageHolder.binding.root.context)
                    .load(list[position].imageWebUrl.ifEmpty { list[position].uri })
                    .transform(CenterCrop())
                    .into(imageHolder.binding.imageView)
            }
            imageHolder.binding.executePendingBindings()
        }else if(holder.itemViewType == imageViewType) {
            val emptyHolder = (holder as EmptyViewHolder)
            emptyHolder.binding.position = position
            emptyHolder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the slot type, including 0, gets an image cell.
        return if(viewType != imageViewType) {
            val imageBinding =
                DataBindingUtil.inflate<ImageItemBinding>(inflater, R.layout.image_item, parent, false)

            imageBinding.viewModel = viewModel
            ImageViewHolder(imageBinding)
        }else {
            val emptyBinding =
                DataBindingUtil.inflate<EmptyPositionItemBinding>(inflater, R.layout.empty_position_item, parent, false)

            emptyBinding.viewModel = viewModel
            EmptyViewHolder(emptyBinding)
        }
    }
}
