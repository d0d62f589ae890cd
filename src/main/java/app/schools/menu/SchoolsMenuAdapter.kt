/*
 * Lists ClassItem rows with data binding. Each holder's binding gets the shared view model once,
 * when it is created, and its item on every bind. The diff callback tells RecyclerView which rows
 * to move and which to rebind.
 */
package app.schools.menu

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.SchoolsMenuItemBinding
import app.lifecycle.adapter.LifecycleListAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import app.model.ClassItem

class SchoolsMenuAdapter(
    val viewModel: SchoolsMenuViewModel
) : LifecycleListAdapter<ClassItem, SchoolsMenuViewHolder>(
    object : DiffUtil.ItemCallback<ClassItem>() {
        /**
         * Rows count as the same entry when ids match, even if other fields changed.
         */
        override fun areItemsTheSame(oldItem: ClassItem, newItem: ClassItem): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Uses the class's equality. A row is rebound only when this returns false.
         */
        override fun areContentsTheSame(oldItem: ClassItem, newItem: ClassItem): Boolean {
            return oldItem == newItem
        }
    }
) {
    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.schools_menu_item,
            parent,
            false,
            null
        ) as SchoolsMenuItemBinding

        // The view model is set here, not in onBindViewHolder, because it is the same for every
        // row.
        binding.setViewModel(viewModel)

        return SchoolsMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SchoolsMenuViewHolder, position: Int) {
        val item = getItem(position)
        val classItem = item as ClassItem
        (holder as SchoolsMenuViewHolder).binding.setItem(classItem)
    }
}
