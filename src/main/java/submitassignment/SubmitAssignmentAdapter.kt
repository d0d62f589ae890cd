/*
 * Lists teachers by full name and keeps the selection in the view model rather than in the
 * adapter. Binding reads selectedIndex to mark a row. A tap writes the row's current position back
 * and redraws every row, so the row selected before loses its mark.
 */
package submitassignment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.submitassignment.SubmitAssignmentViewModel
import com.branelor.agwsria.R
import com.branelor.app.submit_assignment.TeacherUI

/**
 * The teachers a question about the assignment goes to. Tapping a row selects it in the view
 * model ([SubmitAssignmentViewModel.selectedIndex]); the selected row is drawn activated.
 */
class SubmitAssignmentAdapter(val viewModel: SubmitAssignmentViewModel) :
    ListAdapter<TeacherUI, SubmitAssignmentAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.teacher_name)
    }

    /** Shows [teachers] after the ones already listed, each teacher once. */
    fun addAll(teachers: List<TeacherUI>) {
        // Old items come first, so when an incoming teacher shares a key with one already shown,
        // the shown one is kept. The key is the id, or userId when the id is empty; for example,
        // two teachers with empty ids and the same userId collapse into one.
        submitList((currentList + teachers).distinctBy { it.id.ifEmpty { it.userId } })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.submit_assignment_teacher_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val teacher = getItem(position)
        holder.name.text = teacher.getFullName().trim()
        // Selection is stored as a position, so the mark follows whatever row sits at that index,
        // not a particular teacher.
        holder.itemView.isActivated = viewModel.selectedIndex.value == position
        holder.itemView.setOnClickListener {
            viewModel.selectedIndex.value = holder.bindingAdapterPosition
            notifyDataSetChanged()
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<TeacherUI>() {
            // Only id is compared here, while addAll's key falls back to userId.
            override fun areItemsTheSame(oldItem: TeacherUI, newItem: TeacherUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: TeacherUI, newItem: TeacherUI) = oldItem == newItem
        }
    }
}
