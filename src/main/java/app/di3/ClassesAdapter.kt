/*
 * Shows ClassItem rows in a list, inflating one binding per holder wired to the shared
 * DataRepository and filling it with the item at each bound position; DiffUtil compares rows by
 * id, then by full equality.
 */
package app.di3

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.adapter.LifecycleListAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import bindings.ClassesMenuItemBinding
import app.model.ClassItem

class ClassesAdapter (private val viewModel: DataRepository) : LifecycleListAdapter<ClassItem, LifecycleViewHolder> (DIFF_CALLBACK) {

    override fun onBindViewHolder (holder: LifecycleViewHolder, position: Int) {

        // The cast holds because createHolder only ever returns a ClassItemViewHolder.
        val classesMenuHolder = holder as ClassItemViewHolder
        getItem (position)?.let {

            classesMenuHolder.getBinding().setItem ( it )
        }
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = ClassesMenuItemBinding.inflate ( inflater, parent, false ).apply {

            setViewModel(this@ClassesAdapter.viewModel)
        }
        return ClassItemViewHolder(binding)
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassItem> () {

            override fun areContentsTheSame (oldItem: ClassItem, newItem: ClassItem): Boolean {

                return oldItem == newItem
            }

            // Same id means the same row, so DiffUtil treats a change in other fields as an update
            // rather than a removal and insertion.
            override fun areItemsTheSame (oldItem: ClassItem, newItem: ClassItem): Boolean {

                return oldItem.id == newItem.id
            }
        }
    }
}
