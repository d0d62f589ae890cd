/*
 * Shows question results in a RecyclerView using two row layouts, one for text answers and one for
 * choice answers. getItemViewType returns the layout id, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder sets the item on it. DIFF_CALLBACK lets a newly submitted list
 * update only the rows that changed.
 */
package app.rooms.gradedview

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import assessment.ui.QuestionResultUi
import com.branelor.agwsria.R
import databinding.ChoiceQuestionResultListItemBinding
import databinding.TextQuestionResultListItemBinding
import domain.QuestionType

class ResultAdapter : ListAdapter<QuestionResultUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The view type is the layout id itself, so onCreateViewHolder picks the binding by comparing against it.
     */
    override fun getItemViewType(position: Int): Int {

        return when (getItem(position).type) {

            QuestionType.LONG_TEXT,
            QuestionType.SHORT_TEXT -> {
                R.layout.text_question_result_list_item
            }
            QuestionType.MULTANSWER,
            QuestionType.CHOICE -> {
                R.layout.choice_question_result_list_item
            }
        }
    }

    /**
     * The casts rely on getItemViewType and onCreateViewHolder agreeing: a text type always gets a TextViewHolder and a choice
     * type a ChoiceViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        getItem(position)?.let {

            if (holder is TextViewHolder) {

                holder.binding.result = it as QuestionResultUi.TextQuestionResultUi
            } else if (holder is ChoiceViewHolder) {

                holder.binding.result = it as QuestionResultUi.ChoiceQuestionResultUi
            }
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder
        // Any view type other than the choice layout gets the text binding, so only these two
        // layouts are expected.
        if (viewType == R.layout.choice_question_result_list_item) {
            // The row is inflated without attaching to the parent, because the RecyclerView
            // attaches it itself.
            val binding = ChoiceQuestionResultListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            holder = ChoiceViewHolder(binding)
        } else {
            val binding = TextQuestionResultListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            holder = TextViewHolder(binding)
        }

        return holder
    }

    /**
     * Each holder keeps its binding so onBindViewHolder can set the result variable on it.
     */
    class ChoiceViewHolder(val binding: ChoiceQuestionResultListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class TextViewHolder(val binding: TextQuestionResultListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionResultUi>() {
            // Contents are compared with ==; when that reports a difference, the row is rebound.
            override fun areContentsTheSame(oldItem: QuestionResultUi, newItem: QuestionResultUi) = oldItem == newItem

            // Rows are matched by questionId, so in a new list where one result has different
            // feedback, that row is updated in place rather than removed and re-added.
            override fun areItemsTheSame(oldItem: QuestionResultUi, newItem: QuestionResultUi) =
                oldItem.questionId == newItem.questionId
        }
    }
}
