/*
 * Feeds NamedId items to the selection dialog's list, drawing items with id 0 as headers and the
 * rest as selectable rows. The layout resource id doubles as the view type. createHolder inflates
 * the matching binding and gives it the view model, while onBindViewHolder only sets the item. The
 * layouts therefore reach both the item and the view model through data binding.
 */
package selection

import app.lifecycle.adapter.LifecycleListAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import extensions.orFalse
import app.model.NamedId
import selectionbinding.SelectionDialogListHeaderBinding
import selectionbinding.SelectionDialogListItemBinding
import selectionbinding.SelectionDialogRadioListItemBinding

internal class SelectionAdapter(private val viewModel: SelectionViewModel) : LifecycleListAdapter<NamedId, LifecycleViewHolder>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        val item: NamedId = this.getItem(position)
        // For example, an item with id 0 gets the header layout, and one with id 12 gets the list
        // item layout.
        val viewType: Int = if (item.id == 0L) R.layout.selection_dialog_list_header
        else R.layout.selection_dialog_list_item
        return viewType
    }

    /**
     * Each holder kind only has its item set, and holders of any other type are left untouched.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        if (holder is ListItemViewHolder) {
            holder.binding.item = this.getItem(position)
        } else if (holder is RadioItemViewHolder) {
            holder.binding.item = this.getItem(position)
        } else if (holder is HeaderViewHolder) {
            holder.binding.item = this.getItem(position)
        }

    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val holder: LifecycleViewHolder
        if (viewType == R.layout.selection_dialog_list_item) {
            // The choice between a radio row and a plain row is made when the holder is created,
            // from singleSelection at that moment, with null counting as false. Both kinds share
            // one view type, so holders that already exist keep their kind.
            if (viewModel.singleSelection.value.orFalse()) {
                val binding = SelectionDialogRadioListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.viewModel = viewModel
                holder = RadioItemViewHolder(binding)
            } else {
                val binding = SelectionDialogListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.viewModel = viewModel
                holder = ListItemViewHolder(binding)
            }
        } else {
            // Only the two layout ids above are valid view types, and anything else throws.
            if (viewType != R.layout.selection_dialog_list_header) {
                throw IllegalStateException()
            }

            val binding = SelectionDialogListHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding.viewModel = viewModel
            holder = HeaderViewHolder(binding)
        }

        return holder
    }

    private companion object {

        /**
         * Items match only when equal as a whole, so an edited item is diffed as a removal plus an
         * insertion. Contents compare ids alone.
         */
        val diffCallback: DiffUtil.ItemCallback<NamedId> = object : DiffUtil.ItemCallback<NamedId>() {
            override fun areItemsTheSame(oldItem: NamedId, newItem: NamedId): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: NamedId, newItem: NamedId): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
