/*
 * Shows ClassItem lists in the schools recycler. Each row is bound to its item, and each new
 * binding gets the shared view model. DiffUtil matches rows by id and redraws a row when its item
 * is no longer equal.
 */
package app.schools.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.model.ClassItem
import com.branelor.agwsria.databinding.SchoolsMenuSubscribeItemBinding

/* Simple ListAdapter extension for the schools menu recycler */
class SchoolsAdapter(
    private val viewModel: SchoolsMenuViewModel
) : ListAdapter<ClassItem, SchoolItemViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: SchoolItemViewHolder, position: Int) {
        val listItem = getItem(position)
        holder.binding.item = listItem
        // The listener is replaced on every bind, so a recycled holder's switch acts on its
        // current item and not on the one it showed before.
        holder.binding.subscribeSwitch.setOnCheckedChangeListener(SchoolCheckListener(holder, listItem))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolItemViewHolder {
        // The row is inflated without being attached to the parent, because RecyclerView attaches
        // rows itself.
        return SchoolItemViewHolder(
            SchoolsMenuSubscribeItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
                .also { it.viewModel = viewModel })
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ClassItem>() {
            override fun areItemsTheSame(oldItem: ClassItem, newItem: ClassItem) =
                oldItem.id == newItem.id
            // Uses equals, so any changed field, such as the subscription flag, redraws the row.
            override fun areContentsTheSame(oldItem: ClassItem, newItem: ClassItem) = oldItem == newItem
        }
    }
}
