/*
 * Feeds TeacherUI2 items into a RecyclerView through LifecycleListAdapter, with
 * TeacherDiffCallback deciding which rows changed on each list update. createHolder inflates one
 * TeacherListItemBinding per row and hands it the shared ClassInfoViewModel, and onBindViewHolder
 * then sets that row's item.
 */
package classinfo

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.adapter.LifecycleListAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import classinfo.ui.TeacherUI as TeacherUI2
import com.branelor.agwsria.databinding.TeacherListItemBinding

class TeacherListAdapter(
    private val viewModel: ClassInfoViewModel
) : LifecycleListAdapter<TeacherUI2, TeacherListAdapter.TeacherViewHolder>(diffCallback) {

    companion object {
        /**
         * One instance is kept in the companion so that it can be passed to the superclass
         * constructor.
         */
        val diffCallback = TeacherDiffCallback()
    }

    class TeacherDiffCallback : DiffUtil.ItemCallback<TeacherUI2>() {
        override fun areItemsTheSame(
            oldItem: TeacherUI2,
            newItem: TeacherUI2
        ): Boolean {
            // Identity rests on id alone, so a teacher whose other fields change counts as the
            // same row and is rebound rather than removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: TeacherUI2,
            newItem: TeacherUI2
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(
        holder: TeacherViewHolder,
        position: Int
    ) {
        (holder as TeacherViewHolder).binding.apply {
            // A null item leaves the binding showing whatever item it was last given.
            getItem(position)?.let {
                setItem(it)
            }
        }
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): TeacherViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: TeacherListItemBinding = TeacherListItemBinding.inflate(layoutInflater, parent, false)
        binding.apply {
            // The view model is set once when the row is created rather than on each bind, so
            // every row shares the same instance.
            setViewModel(viewModel)
        }
        return TeacherViewHolder(binding)
    }

    class TeacherViewHolder(val binding: TeacherListItemBinding) : LifecycleViewHolder(binding)
}
