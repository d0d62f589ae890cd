/*
 * Wraps an empty-slot item binding so the image adapter can recycle its root view.
 */
package app.imageedit

import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.databinding.EmptyPositionItemBinding

class EmptyViewHolder(val binding: EmptyPositionItemBinding): RecyclerView.ViewHolder(binding.root)
