/*
 * Lists the recipients of a thread, one row per RecipientUI, with a role label under each row.
 * onCreateViewHolder inflates the row and hands it the thread's view model. onBindViewHolder then
 * sets the recipient and builds the label from labels the holder read once when it was created. A
 * recipient whose role equals the guardian string id also gets the wards_of text and a shortened
 * ward list. Each submitted list is diffed by RecipientDiffCallback on id and equals.
 */
package attachments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import databinding.RecipientListItemBinding
import app.rooms.messages.MessagesThreadViewModel

class RecipientListAdapter(
    private val viewModel: MessagesThreadViewModel
) : ListAdapter<RecipientUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = RecipientDiffCallback()
    }

    class RecipientViewHolder(val binding: RecipientListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val staffLabel = itemView.resources.getString(R.string.staff_type)
        val guardianLabel = itemView.resources.getString(R.string.guardian_type)
        val studentLabel = itemView.resources.getString(R.string.student_type)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderCasted = holder as RecipientViewHolder
        val item = getItem(position)
        holderCasted.binding.setRecipient(item)
        if (item.role == R.string.guardian_type) {
            // Guardians also list their wards, at most two by name plus a count of the rest
            holderCasted.binding.roleText.text = when (item.role) {
                     R.string.staff_type -> holderCasted.staffLabel
                     R.string.guardian_type -> holderCasted.guardianLabel
                     else -> holderCasted.studentLabel
                  } + " " +
                 holderCasted.itemView.resources.getString(R.string.wards_of) +
                " " +
                item.wards.split(",").run {
                    // With more than two wards, only the first two are named, so "x,y,z" becomes
                    // "x, y, +1". Names are not trimmed, so any spaces after commas stay in the
                    // text.
                    if (this.size > 2) {
                        this.subList(0, 2).toMutableList().apply { add("+${this@run.size - 2}") }
                            .joinToString()
                    } else joinToString()
                }
        } else {
                // Because the match is on the resource id, any role other than the staff or
                // guardian id falls through to the student label.
                holderCasted.binding.roleText.text = when (item.role) {
                    R.string.staff_type -> holderCasted.staffLabel
                    R.string.guardian_type -> holderCasted.guardianLabel
                    else -> holderCasted.studentLabel
                }
            }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecipientListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            // The view model is bound before the holder exists, so the row layout can reach it
            // through data binding.
            setViewModel(this@RecipientListAdapter.viewModel)
        }
        return RecipientViewHolder(
            binding
        )
    }

    class RecipientDiffCallback : DiffUtil.ItemCallback<RecipientUI>() {
        override fun areItemsTheSame(oldItem: RecipientUI, newItem: RecipientUI): Boolean {
            // Rows match by id and are redrawn only when equals reports that the recipient
            // changed.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: RecipientUI, newItem: RecipientUI): Boolean {
            return oldItem == newItem
        }

    }
}
