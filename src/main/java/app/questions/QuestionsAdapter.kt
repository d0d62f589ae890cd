/*
 * Shows assessment questions in a list, with one row layout for each question type.
 * getItemViewType returns the layout resource itself as the view type, and onCreateViewHolder
 * inflates the matching binding and hands it the shared view model. onBindViewHolder then casts
 * each question to its text or choice form before filling the row. Each choice row keeps a list
 * adapter and a dropdown adapter for its whole life and shows one of them on each bind, chosen by
 * how many choices the question has. Every row is given the total number of questions through
 * answerField.
 */
package app.questions

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.assessments.choices.ChoicesAdapter
import app.assessments.choices.DropdownChoicesAdapter
import app.questions.databinding.LongAnswerBinding
import app.questions.databinding.MultiChoiceBinding
import app.questions.databinding.ShortAnswerBinding
import app.questions.databinding.SingleChoiceBinding
import app.quiz.AssessmentTypes
import app.quiz.QuestionUI
import com.branelor.agwsria.R

class QuestionsAdapter constructor(private val viewModel: SubmitAssessmentViewModel) : ListAdapter<QuestionUI, RecyclerView.ViewHolder>(DIFF_CALLBACK){
    /**
     * A null item falls back to the short answer layout. onCreateViewHolder also uses that layout
     * for any view type it does not match.
     */
    override fun getItemViewType(position: Int): Int {

        return getItem(position)?.let {
            when (it.type) {
                AssessmentTypes.SHORT_ANSWER_INTEGER ->
                    R.layout.question_short_answer
                AssessmentTypes.LONG_ANSWER ->
                    R.layout.question_long_answer
                AssessmentTypes.SINGLE_CHOICE ->
                    R.layout.question_single_choice_answer
                AssessmentTypes.MULTIPLE_CHOICE ->
                    R.layout.question_multi_choice_answer
            }
        } ?: R.layout.question_short_answer

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {

            when (holder) {
                is ShortAnswerViewHolder -> {
                    // This relies on getItemViewType having routed only QuestionTextUI questions
                    // to this holder. Any other subtype throws ClassCastException here.
                    val shortAnswerUI = (item as QuestionUI.QuestionTextUI)
                    holder.binding.answerField.item = shortAnswerUI
                    // itemCount is the size of the whole list, so with 12 questions every row gets
                    // 12, not its own position.
                    holder.binding.answerField.answers = itemCount
                    holder.binding.item = shortAnswerUI
                }
                is LongAnswerViewHolder -> {
                    val longAnswerUI = item as QuestionUI.QuestionTextUI
                    holder.binding.answerField.item = longAnswerUI
                    holder.binding.answerField.answers = itemCount
                    holder.binding.item = longAnswerUI
                }
                is SingleChoiceViewHolder ->{
                    // This relies on single choice questions being QuestionChoiceUI, as the text
                    // casts above rely on their type.
                    val singleChoiceUI = item as QuestionUI.QuestionChoiceUI
                    holder.binding.answerField.item = singleChoiceUI
                    holder.binding.answerField.answers = itemCount
                    // Applies the values just set on the binding at once, instead of on the next
                    // frame, before the choice views are switched below.
                    holder.binding.executePendingBindings()

                    // Up to four choices are shown as an inline list, and five or more are shown
                    // in a spinner: 4 gives the list and 5 gives the spinner. Each branch hides
                    // the other view, because a recycled holder may still be showing it from an
                    // earlier question.
                    if(singleChoiceUI.choices.size <= 4){
                        holder.binding.spinner.visibility = View.GONE
                        holder.choiceAdapter.question = singleChoiceUI
                        holder.choiceAdapter.submitList(singleChoiceUI.choices)
                        holder.binding.rvChoices.visibility = View.VISIBLE
                    }else{
                        holder.binding.rvChoices.visibility = View.GONE
                        holder.dropdownAdapter.question = singleChoiceUI
                        // The dropdown's items are replaced in place, so notifyDataSetChanged is
                        // needed for the spinner to show the new choices.
                        holder.dropdownAdapter.items.clear()
                        holder.dropdownAdapter.items.addAll(singleChoiceUI.choices)
                        holder.dropdownAdapter.notifyDataSetChanged()
                       holder.binding.spinner.visibility = View.VISIBLE
                    }
                }
                is MultiChoiceViewHolder ->{
                    val multiChoiceUI = item as QuestionUI.QuestionChoiceUI
                    holder.binding.answerField.item = multiChoiceUI
                    holder.binding.answerField.answers = itemCount
                    holder.binding.executePendingBindings()

                    // Uses the same four-choice threshold and view switching as single choice
                    // questions.
                    if(multiChoiceUI.choices.size <= 4){
                        holder.binding.spinner.visibility = View.GONE
                        holder.choiceAdapter.question = multiChoiceUI
                        holder.choiceAdapter.submitList(multiChoiceUI.choices)
                        holder.binding.rvChoices.visibility = View.VISIBLE
                    }else{
                        holder.binding.rvChoices.visibility = View.GONE
                        holder.dropdownAdapter.question = multiChoiceUI
                        holder.dropdownAdapter.items.clear()
                        holder.dropdownAdapter.items.addAll(multiChoiceUI.choices)
                        holder.dropdownAdapter.notifyDataSetChanged()
                        holder.binding.spinner.visibility = View.VISIBLE

                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every branch sets the view model on the binding before it builds the holder. The choice
        // holders read binding.viewModel!! while building their adapters and would throw on null.
        return if (viewType == R.layout.question_long_answer) {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding: LongAnswerBinding =
                LongAnswerBinding.inflate(inflater, parent, false)
            binding.viewModel = viewModel
            LongAnswerViewHolder(binding)
        }else if(viewType == R.layout.question_single_choice_answer){
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding: SingleChoiceBinding =
                SingleChoiceBinding.inflate(inflater, parent, false)
            binding.viewModel = viewModel
            SingleChoiceViewHolder(binding)
        }else if(viewType == R.layout.question_multi_choice_answer){
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding: MultiChoiceBinding =
                MultiChoiceBinding.inflate(inflater, parent, false)
            binding.viewModel = viewModel
            MultiChoiceViewHolder(binding)
        }else {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding: ShortAnswerBinding =
                ShortAnswerBinding.inflate(inflater, parent, false)
            binding.viewModel = viewModel
            ShortAnswerViewHolder(binding)
        }
    }



    /**
     * Both adapters are built once per holder and reused, and each bind only swaps their question
     * and choices.
     */
    inner class SingleChoiceViewHolder(val binding: SingleChoiceBinding) : RecyclerView.ViewHolder(binding.root) {
        val choiceAdapter = ChoicesAdapter(binding.viewModel!!)
        val dropdownAdapter = DropdownChoicesAdapter(binding.viewModel!!)
        init {
            binding.rvChoices.adapter = choiceAdapter
            binding.spinner.setAdapter(dropdownAdapter)
            // The listener removes itself on its first call. That sets the dropdown width to the
            // row's width once, after layout has given the row its real width.
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.spinner.dropDownWidth = binding.root.width
                }
            })
        }
    }

    /**
     * Uses the same adapter setup and one-time dropdown width as the single choice holder.
     */
    inner class MultiChoiceViewHolder(val binding: MultiChoiceBinding) : RecyclerView.ViewHolder(binding.root) {
        val choiceAdapter = ChoicesAdapter(binding.viewModel!!)
        val dropdownAdapter = DropdownChoicesAdapter(binding.viewModel!!)
        init {
            binding.rvChoices.adapter = choiceAdapter
            binding.spinner.setAdapter(dropdownAdapter)
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.spinner.dropDownWidth = binding.root.width
                }
            })
        }
    }


    inner class ShortAnswerViewHolder(val binding : ShortAnswerBinding) : RecyclerView.ViewHolder(binding.root)
    @SuppressLint("ClickableViewAccessibility")
    inner class LongAnswerViewHolder(val binding : LongAnswerBinding) : RecyclerView.ViewHolder(binding.root){
        init {
            // editText is nullable, so no listener is attached when the field has no edit text.
            binding.textField.editText?.setOnTouchListener(DisableTouchListener())
        }
    }


    companion object {

        /**
         * Items count as the same only when they are equal as whole objects, and for such pairs
         * the contents are then compared by id alone.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionUI>() {
            // Item Callback
            override fun areItemsTheSame(oldItem: QuestionUI, newItem: QuestionUI): Boolean {
                return oldItem == newItem
            }

            // Content Callback
            override fun areContentsTheSame(oldItem: QuestionUI, newItem: QuestionUI): Boolean {
                return oldItem?.id == newItem?.id
            }
        }

    }
}
