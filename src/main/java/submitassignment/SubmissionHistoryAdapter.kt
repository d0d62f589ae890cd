/*
 * Lists a submission's history entries, each bound from one history item: a title built from the
 * action and author, the date text as given, and the content and feedback texts. ListAdapter diffs
 * new lists against the current one, first by id and then by equality.
 */
package submitassignment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.assignments.MessageAction
import app.submission.model.SubmissionHistoryUI
import com.branelor.agwsria.R

/**
 * The rows of a submission's history: what happened (published, updated, turned in) and by whom,
 * when, the text handed in and the teacher's feedback (hidden when empty).
 */
class SubmissionHistoryAdapter(val viewModel: SubmissionHistoryViewModel) :
    ListAdapter<SubmissionHistoryUI, SubmissionHistoryAdapter.ViewHolder>(DIFF) {

    /**
     * Views are looked up once per holder, not once per bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.history_title)
        val date: TextView = view.findViewById(R.id.history_date)
        val content: TextView = view.findViewById(R.id.history_content)
        val feedback: TextView = view.findViewById(R.id.history_feedback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.submission_history_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        // The when is exhaustive, so a new MessageAction value will not compile until it gets a
        // string here.
        val action = when (item.message.action) {
            MessageAction.TURNED_IN -> R.string.submission_history_turned_in
            MessageAction.UPDATED -> R.string.submission_history_updated
            MessageAction.PUBLISHED -> R.string.submission_history_published
        }
        // The action's string takes the author as its format argument.
        holder.title.text = context.getString(action, item.message.author)
        holder.date.text = item.createdAt
        holder.content.text = item.message.content
        // Visibility is set on every bind, both ways, because a recycled holder may carry the
        // previous row's state.
        holder.content.visibility = if (item.message.content.isEmpty()) View.GONE else View.VISIBLE
        holder.feedback.text = item.message.feedback
        holder.feedback.visibility = if (item.message.feedback.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<SubmissionHistoryUI>() {
            override fun areItemsTheSame(oldItem: SubmissionHistoryUI, newItem: SubmissionHistoryUI) = oldItem.id == newItem.id
            // Relies on the item's equals; any difference rebinds the row.
            override fun areContentsTheSame(oldItem: SubmissionHistoryUI, newItem: SubmissionHistoryUI) = oldItem == newItem
        }
    }
}
