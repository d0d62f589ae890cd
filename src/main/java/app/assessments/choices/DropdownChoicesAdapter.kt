/*
 * Backs a spinner-style dropdown for one assessment question. The closed view is always a header
 * bound to the question id, and the opened list shows one row per answer choice. Both kinds of
 * view are recycled through the holder stored in the root view's tag. Choice rows observe the view
 * model's selection so they redraw when it changes. Both items and question must be filled before
 * the adapter is shown.
 */
package app.assessments.choices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import app.helpers.BindingLifecycleOwner
import app.questions.SubmitAssessmentViewModel
import app.quiz.AnswerChoiceUI
import app.quiz.AssessmentTypes
import app.quiz.QuestionUI
import com.branelor.agwsria.R
import databinding.DropdownChoiceItemBinding
import databinding.DropdownHeaderItemBinding

class DropdownChoicesAdapter(
    val viewModel: SubmitAssessmentViewModel,
) : BaseAdapter() {

    lateinit var question: QuestionUI

    /**
     * Filled by the caller; positions serve as item ids.
     */
    val items = arrayListOf<AnswerChoiceUI>()

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Ignores position, so the same header appears whichever choice is selected, and a recycled
     * header is returned without rebinding.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder = if (convertView == null) {
            val binding: DropdownHeaderItemBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent!!.context), R.layout.dropdown_header_item, parent, false)
            binding.viewModel = this.viewModel
            binding.questionId = this.question.id

            HeaderViewHolder(binding).also {
                it.root.tag = it
            }
        } else {
            convertView.tag as HeaderViewHolder
        }

        return viewHolder.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Turning off the ListView's own choice mode leaves checked state to the bound view model,
        // so the list never marks a row by itself.
        if (parent is ListView && parent.choiceMode != ListView.CHOICE_MODE_NONE) {
            parent.choiceMode = ListView.CHOICE_MODE_NONE
        }

        val viewHolder = if (convertView == null) {
            val binding: DropdownChoiceItemBinding = DataBindingUtil
                .inflate(LayoutInflater.from(parent!!.context), R.layout.dropdown_choice_item, parent, false)
            binding.viewModel = this.viewModel
            // True for every type except MULTIPLE_CHOICE, which matches how ChoicesAdapter chooses
            // its multi-choice row.
            binding.isMultiple = this.question.type != AssessmentTypes.MULTIPLE_CHOICE


            DropdownChoiceViewHolder(binding).also {
                it.root.tag = it
            }
        } else {
            convertView.tag as DropdownChoiceViewHolder
        }
        val item = items[position]
        viewHolder.binding.item = item
        viewHolder.binding.viewModel?.observeSelected(item)?.observe(viewHolder) {
            viewHolder.binding.invalidateAll()
        }

        return viewHolder.root
    }

    class DropdownChoiceViewHolder(val binding: DropdownChoiceItemBinding) : BindingLifecycleOwner(binding)

    class HeaderViewHolder(binding: DropdownHeaderItemBinding) : BindingLifecycleOwner(binding)

}
