/*
 * Shows paged Menu items in a RecyclerView. PagedListAdapter diffs incoming pages with
 * diffCallback. onCreateViewHolder inflates a data-binding row and gives it the shared view model
 * and text styles once per holder. onBindViewHolder only swaps the row's menu, and window attach
 * and detach are passed on to the holder's lifecycle methods.
 */
package p9

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.DiningListItemBinding
import menu.Menu

class DiningAdapter(private val viewModel: DiningViewModel) :
    PagedListAdapter<Menu, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Menu>() {
            override fun areContentsTheSame(oldItem: Menu, newItem: Menu): Boolean {
                return oldItem == newItem
            }
            // A matching id means the same row even if its contents changed; areContentsTheSame
            // then decides whether that row is rebound.
            override fun areItemsTheSame(oldItem: Menu, newItem: Menu): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dining = getItem(position)
        // The cast holds because onCreateViewHolder only returns DiningViewHolder.
        // executePendingBindings applies the new menu now rather than on the next frame, so a
        // recycled row never briefly shows its old item.
        holder as DiningViewHolder
        holder.binding.menu = dining
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DiningViewHolder(
            binding = DiningListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ).apply {
            binding.viewModel = viewModel
            binding.titleStyle = R.style.TextAppearance_Branelor_H4
            binding.bodyStyle = R.style.TextAppearance_Branelor_Body1
        }


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as DiningViewHolder).updateLifecycleState()
    }


    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as DiningViewHolder).onDetached()
    }
}
