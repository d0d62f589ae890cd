/*
 * Shows a form's questions as rows whose kind follows the question's class, and writes answers
 * straight into the Question objects, which the view model reads at submit. Each holder's bind
 * fills the title, with an asterisk when the question is required, and the description. It then
 * wires listeners that update the question and hide the error once isMissingRequired turns false.
 * An error shows on bind only when the question is still missing and that same instance appears in
 * the view model's requiredAnswersLive list, so rebinding after an answer keeps it hidden.
 */
package app.forms.details

import android.app.DatePickerDialog
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.forms.binding.FormQuestionDateItemBinding
import app.forms.binding.FormQuestionMultiItemBinding
import app.forms.binding.FormQuestionSingleItemBinding
import app.forms.binding.FormQuestionTextItemBinding
import app.question.Question
import com.google.android.material.radiobutton.MaterialRadioButton
import java.util.Calendar
import java.util.Locale

/**
 * The questions of a submittable form, one row each, answered in place: text rows write into the
 * question's text, choice rows select its options, date rows pick a date. A required question
 * that a submit found unanswered shows its error until it is answered.
 */
class FormQuestionAdapter(private val viewModel: FormV2DetailsViewModel) :
    ListAdapter<Any?, RecyclerView.ViewHolder>(QuestionDiff()) {

    /**
     * Multi-select, list and option-list questions share the choice-list row; every class not
     * named here, including unknown ones, falls back to the text row.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Question.SingleSelectQuestion -> TYPE_SINGLE
        is Question.MultiSelectQuestion, is Question.ListQuestion, is Question.OptionListQuestion -> TYPE_MULTI
        is Question.DateQuestion -> TYPE_DATE
        else -> TYPE_TEXT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_SINGLE -> SingleSelectionViewHolder(FormQuestionSingleItemBinding.inflate(inflater, parent, false))
            TYPE_MULTI -> MultiSelectionViewHolder(FormQuestionMultiItemBinding.inflate(inflater, parent, false))
            TYPE_DATE -> DateViewHolder(FormQuestionDateItemBinding.inflate(inflater, parent, false))
            else -> TextViewHolder(FormQuestionTextItemBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Items must be Question instances; the casts rely on getItemViewType having picked the holder
     * from the same class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = getItem(position) as Question
        when (holder) {
            is TextViewHolder -> holder.bind(question)
            is SingleSelectionViewHolder -> holder.bind(question as Question.SingleSelectQuestion)
            is MultiSelectionViewHolder -> holder.bind(question)
            is DateViewHolder -> holder.bind(question as Question.DateQuestion)
        }
    }

    /** True when the last submit found this required question unanswered and it still is. */
    private fun showsError(question: Question): Boolean =
        question.isMissingRequired() && viewModel.requiredAnswersLive.value.orEmpty().any { it.question === question }

    /**
     * For a required question titled Age this gives "Age *"; a null title gives " *" when required
     * and an empty string otherwise.
     */
    private fun titleOf(question: Question): String =
        if (question.required) "${question.title.orEmpty()} *" else question.title.orEmpty()

    inner class TextViewHolder(val binding: FormQuestionTextItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // The listener attached on the last bind, kept so that a recycled row can detach it.
        private var watcher: TextWatcher? = null

        fun bind(question: Question) {
            binding.title.text = titleOf(question)
            binding.description.text = question.description.orEmpty()
            binding.description.visibility = if (question.description.isNullOrBlank()) View.GONE else View.VISIBLE
            // Detach before setText below, or the old listener would fire and copy this question's
            // text into the question the row showed before.
            watcher?.let { binding.input.removeTextChangedListener(it) }
            // Questions of other classes get an empty field, no length limit and plain text input,
            // and typing into them writes nowhere.
            val (text, maxLength, inputType) = when (question) {
                is Question.EmailQuestion -> Triple(question.text, question.maxLength, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                is Question.NumericQuestion -> Triple(question.text, question.maxLength, InputType.TYPE_CLASS_PHONE)
                is Question.TextQuestion -> Triple(question.text, question.maxLength, InputType.TYPE_CLASS_TEXT)
                else -> Triple("", 0, InputType.TYPE_CLASS_TEXT)
            }
            binding.input.inputType = inputType
            // The filter array is replaced on every bind so a recycled row never keeps a previous
            // question's limit; zero or less means no limit.
            binding.input.filters = if (maxLength > 0) arrayOf(InputFilter.LengthFilter(maxLength)) else arrayOf()
            binding.input.setText(text)
            binding.errorText.visibility = if (showsError(question)) View.VISIBLE else View.GONE
            watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    val value = s?.toString().orEmpty()
                    when (question) {
                        is Question.TextQuestion -> question.text = value
                        is Question.NumericQuestion -> question.text = value
                        is Question.EmailQuestion -> question.text = value
                    }
                    // Only hides the error; clearing the field again does not show it until the
                    // next bind.
                    if (!question.isMissingRequired()) binding.errorText.visibility = View.GONE
                }
            }
            binding.input.addTextChangedListener(watcher)
        }
    }

    inner class SingleSelectionViewHolder(val binding: FormQuestionSingleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(question: Question.SingleSelectQuestion) {
            binding.title.text = titleOf(question)
            binding.description.text = question.description.orEmpty()
            // In this row counterView serves as the error indicator.
            binding.counterView.visibility = if (showsError(question)) View.VISIBLE else View.GONE
            binding.radioGroup.setOnCheckedChangeListener(null)
            // Buttons are rebuilt on every bind, one per option, so a recycled row holds no
            // previous options.
            binding.radioGroup.removeAllViews()
            question.options.forEach { option ->
                val button = MaterialRadioButton(binding.root.context)
                button.id = View.generateViewId()
                button.text = option.title
                // The button is added before it is checked so the group registers the check and
                // can uncheck the others.
                binding.radioGroup.addView(button)
                button.isChecked = option.isSelected
                button.setOnClickListener {
                    // One option at most stays selected; the tapped one follows its button.
                    question.options.forEach { it.isSelected = false }
                    option.isSelected = button.isChecked
                    binding.counterView.visibility = View.GONE
                }
            }
        }
    }

    inner class MultiSelectionViewHolder(@JvmField val binding: FormQuestionMultiItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(question: Question) {
            binding.title.text = titleOf(question)
            binding.description.text = question.description.orEmpty()
            binding.errorText.visibility = if (showsError(question)) View.VISIBLE else View.GONE
            val options = when (question) {
                is Question.MultiSelectQuestion -> question.options
                is Question.ListQuestion -> question.options
                is Question.OptionListQuestion -> question.options
                else -> emptyList()
            }
            // Multi-select rows toggle each option; list rows keep one option chosen.
            val multi = question is Question.MultiSelectQuestion
            // lateinit lets the click lambda reach the adapter it is passed to, for the refresh
            // below.
            lateinit var adapter: FormElementAdapter
            adapter = FormElementAdapter(if (multi) 3 else 1, question, viewModel) { option ->
                val selected = !option.isSelected
                // The new state is computed before the list is cleared. So on a list row, tapping
                // the chosen option leaves none chosen, while tapping another option moves the
                // choice to it.
                if (!multi) options.forEach { it.isSelected = false }
                option.isSelected = selected
                if (!question.isMissingRequired()) binding.errorText.visibility = View.GONE
                // A full refresh, since clearing may change every option's state.
                adapter.notifyDataSetChanged()
            }
            binding.optionsList.adapter = adapter
            adapter.submitList(options)
        }
    }

    inner class DateViewHolder(val binding: FormQuestionDateItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(question: Question.DateQuestion) {
            binding.title.text = titleOf(question)
            binding.description.text = question.description.orEmpty()
            binding.errorText.visibility = if (showsError(question)) View.VISIBLE else View.GONE
            // Shows the non-blank date and time joined by a space, only the one that is set, or
            // nothing.
            binding.dateInput.setText(listOf(question.date, question.time).filter { it.isNotBlank() }.joinToString(" "))
            binding.dateInput.setOnClickListener {
                // Taken at click time: the picker opens on today, and this hour and minute fill a
                // missing time.
                val calendar = Calendar.getInstance()
                // The picker's month is zero-based, so month 0 is written as "01"; Locale.US keeps
                // the digits ASCII.
                DatePickerDialog(binding.root.context, { _, year, month, day ->
                    question.date = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
                    // A question whose type is exactly "date" never gets a time; others get the
                    // click-time hour and minute only when no time is set yet.
                    if (question.type != "date" && question.time.isBlank()) {
                        question.time = Question.DateQuestion.TimeFormatter.formatTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
                    }
                    binding.dateInput.setText(listOf(question.date, question.time).filter { it.isNotBlank() }.joinToString(" "))
                    if (!question.isMissingRequired()) binding.errorText.visibility = View.GONE
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
            }
        }
    }

    private class QuestionDiff : DiffUtil.ItemCallback<Any?>() {
        /**
         * Rows match by questionId. Content counts as unchanged only for the very same instance,
         * so a new object with the same id is rebound.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as Question).questionId == (newItem as Question).questionId

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem === newItem
    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_SINGLE = 1
        const val TYPE_MULTI = 2
        const val TYPE_DATE = 3
    }
}
