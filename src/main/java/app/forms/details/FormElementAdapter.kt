/*
 * Binds a list of AnswerOption items to one of two row layouts, picked by the viewType given at
 * construction, and reports taps through onItemClick. ListAdapter compares each submitted list
 * with FormElementDiffCallback. It matches rows by id and redraws those whose contents differ.
 * getItemViewType passes the fixed view type to onCreateViewHolder, which inflates the matching
 * binding. onBindViewHolder then sets the option and the click listener on whichever holder type
 * it receives.
 */
package app.forms.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MultipleOptionListItemBinding
import app.databinding.MultipleSelectionItemBinding
import app.question.AnswerOption
import app.question.Question

/**
 * FormElementAdapter
 *
 * - Adapter for bind [AnswerOption] to the layout of the given view type:
 *  1) option list item
 *  3) multiple selection item
 */
class FormElementAdapter(
    private val viewType: Int,
    questionUI: Question,
    viewModel: FormV2DetailsViewModel,
    private val onItemClick: (AnswerOption) -> Unit,
) : ListAdapter<AnswerOption, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * ViewHolder for the option list item layout
     */
    inner class OptionViewHolder(val binding: MultipleOptionListItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * ViewHolder for the multiple selection item layout
     */
    inner class MultiSelectionViewHolder(val binding: MultipleSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Every position returns the constructor's viewType, so one adapter shows a single layout for
     * all its rows, and only the values 1 and 3 are accepted below.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // For example, viewType 1 inflates MultipleOptionListItemBinding and 3 inflates
        // MultipleSelectionItemBinding, while 2 or any other value throws IllegalStateException as
        // soon as the first row is created.
        return when (viewType) {
            1 -> {
                val binding = MultipleOptionListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.lifecycleOwner = binding.lifecycleOwner
                return OptionViewHolder(binding)
            }
            3 -> {
                val binding = MultipleSelectionItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.lifecycleOwner = binding.lifecycleOwner
                MultiSelectionViewHolder(binding)
            }
            else -> {
                throw IllegalStateException("Illegal view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OptionViewHolder -> {
                val item = getItem(position)
                holder.binding.option = item
                // The listener captures the item read at bind time, and a recycled holder gets a
                // fresh listener on its next bind, so taps always report the row's current option.
                holder.binding.itemLayout.setOnClickListener { onItemClick(item) }
            }
            is MultiSelectionViewHolder -> {
                val item = getItem(position)
                holder.binding.option = item
                holder.binding.itemLayout.setOnClickListener { onItemClick(item) }
            }
        }
    }

    companion object {
        /**
         * One callback instance is shared by every adapter of this class.
         */
        private val diffCallback = FormElementDiffCallback()
    }

    private class FormElementDiffCallback : DiffUtil.ItemCallback<AnswerOption>() {
        override fun areItemsTheSame(
            oldItem: AnswerOption,
            newItem: AnswerOption,
        ): Boolean {
            // Rows count as the same item when their ids match, so an option whose id changes is
            // removed and reinserted rather than updated in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: AnswerOption,
            newItem: AnswerOption,
        ): Boolean {
            return oldItem == newItem
        }
    }
}
