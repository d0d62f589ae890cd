/*
 * Wraps an image item binding so the adapter can recycle its view.
 */
package app.imageedit

import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.databinding.ImageItemBinding

class ImageViewHolder(val binding: ImageItemBinding): RecyclerView.ViewHolder(binding.root)
