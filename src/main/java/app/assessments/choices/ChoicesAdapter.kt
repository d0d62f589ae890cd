/*
 * Supplies the answer choices of one assessment question to a RecyclerView and picks a
 * single-choice or multi-choice row layout from the question's type. The question must be assigned
 * before the first holder is created. Each binding gets the view model when it is created, so rows
 * can ask it which choices are selected. On bind, each row observes that selection, with the
 * holder as lifecycle owner, and rebinds itself whenever the selection changes.
 */
package app.assessments.choices

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.adapter.LifecycleListAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import app.questions.SubmitAssessmentViewModel
import app.quiz.AnswerChoiceUI
import app.quiz.AssessmentTypes
import app.quiz.QuestionUI
import com.branelor.agwsria.R
import databinding.MultiChoiceSimpleItemBinding
import databinding.SingleChoiceSimpleItemBinding

class ChoicesAdapter(
    val viewModel: SubmitAssessmentViewModel
) : LifecycleListAdapter<AnswerChoiceUI, LifecycleViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Choices are matched by id and their contents compared with ==, so a choice whose text or
         * selection changed is updated in place rather than removed and re-added.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AnswerChoiceUI> () {
            override fun areItemsTheSame(oldItem: AnswerChoiceUI, newItem: AnswerChoiceUI) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: AnswerChoiceUI, newItem: AnswerChoiceUI) =
                oldItem == newItem
        }
    }

    /**
     * Read by createHolder, so creating a holder before this is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var question: QuestionUI

    class SingleChoiceViewHolder(val binding: SingleChoiceSimpleItemBinding) : LifecycleViewHolder(binding)

    class MultiChoiceViewHolder(val binding: MultiChoiceSimpleItemBinding) : LifecycleViewHolder(binding)
    {
        companion object {
            /** The layout this holder binds. */
            @JvmField val layoutId = R.layout.multi_choice_simple_item
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        (holder as LifecycleViewHolder).let {
            val item = getItem(position)
            // A null entry leaves the recycled row showing its previous binding.
            if(item != null){
                when(it) {
                    is SingleChoiceViewHolder -> {
                        it.binding.item = item
                        // invalidateAll makes every binding expression re-evaluate, so the row's
                        // checked state follows the view model without a new list being submitted.
                        it.binding.viewModel?.observeSelected(item)?.observe(it) { _ ->
                            it.binding.invalidateAll()
                        }
                    }
                    is MultiChoiceViewHolder ->{
                        it.binding.item = item
                        it.binding.viewModel?.observeSelected(item)?.observe(it) { _ ->
                            it.binding.invalidateAll()
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    override fun createHolder(parent: RecyclerView, viewType: Int) : LifecycleViewHolder {
        // The layout depends only on the question, not on viewType, so every row of one adapter
        // has the same kind: MULTIPLE_CHOICE maps to the single-choice row and every other type
        // maps to the multi-choice row.
        return when(question.type) {
            AssessmentTypes.MULTIPLE_CHOICE -> {
                SingleChoiceViewHolder(
                    DataBindingUtil.inflate<SingleChoiceSimpleItemBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.single_choice_simple_item,
                        parent,
                        false
                    )
                ).apply{
                    binding.viewModel = viewModel
                }
            }
            else -> { MultiChoiceViewHolder(DataBindingUtil
                .inflate<MultiChoiceSimpleItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.multi_choice_simple_item,
                    parent,
                    false
                )).apply{
                    binding.viewModel = viewModel
                }}
        }
    }
}
