package app.rooms.gradedview

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n
import androidx.recyclerview.widget.u_2
import assessment.ui.QuestionResultUi
import com.branelor.agwsria.R
import databinding.ChoiceQuestionResultListItemBinding
import databinding.TextQuestionResultListItemBinding
import domain.QuestionType

class ResultAdapter : u_2<QuestionResultUi, RecyclerView.b0_2>(DIFF_CALLBACK) {

    /**
     * The view type is the layout id itself, so i picks the binding by comparing against it.
     */
    override fun e(position: Int): Int {

        return when (p(position).type) {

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
     * The casts rely on e and i agreeing: a text type always gets a TextViewHolder and a choice
     * type a ChoiceViewHolder.
     */
    override fun g(holder: RecyclerView.b0_2, position: Int) {

        p(position)?.let {

            if (holder is TextViewHolder) {

                holder.binding.result = it as QuestionResultUi.TextQuestionResultUi
            } else if (holder is ChoiceViewHolder) {

                holder.binding.result = it as QuestionResultUi.ChoiceQuestionResultUi
            }
        }
    }

    override fun i(parent: RecyclerView, viewType: Int): RecyclerView.b0_2 {

        val holder: RecyclerView.b0_2
        // Any view type other than the choice layout falls back to the text binding.
        if (viewType == R.layout.choice_question_result_list_item) {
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

    class ChoiceViewHolder(val binding: ChoiceQuestionResultListItemBinding) :
        RecyclerView.b0_2(binding.root)

    class TextViewHolder(val binding: TextQuestionResultListItemBinding) :
        RecyclerView.b0_2(binding.root)

    companion object {
        /**
         * Items are the same when their questionId matches. Their contents are the same only when
         * the items are equal.
         */
        val DIFF_CALLBACK = object : n.e_2<QuestionResultUi>() {
            override fun a(oldItem: QuestionResultUi, newItem: QuestionResultUi) = oldItem == newItem

            override fun b(oldItem: QuestionResultUi, newItem: QuestionResultUi) =
                oldItem.questionId == newItem.questionId
        }
    }
}
