/*
 * Backs a paging RecyclerView with one page per image url: each holder inflates the gallery item
 * layout once and keeps its ImageView, and binding hands the url at that position to Glide.
 */
package viewer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.bumptech.glide.RequestManager

/**
 * The gallery's pages: one full-screen image a page, loaded by [glide].
 */
class GalleryPagerAdapter(
    private val images: Array<String>,
    private val glide: RequestManager
) : RecyclerView.Adapter<GalleryPagerAdapter.ImageHolder>() {

    override fun getItemCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(LayoutInflater.from(parent.context).inflate(R.layout.gallery_image_item, parent, false))

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // fitCenter fits the whole image inside the view without cropping; a new load into a
        // recycled view replaces the one before it.
        glide.load(images[position]).fitCenter().into(holder.image)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.gallery_image)
    }
}
