/*
 * Shows a list of recipients, one row per RecipientUI, with a role label under each row.
 * ListAdapter diffs each submitted list through MemberDiffCallback. Each holder reads the three
 * role labels once when it is created. Binding then picks one of those labels by comparing the
 * recipient's role with the same string resource ids. Guardians also get their wards appended to
 * the label.
 */
package attachments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import databinding.MembersListItemBinding

class MembersAdapter : ListAdapter<RecipientUI, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    class MemberViewHolder(val binding: MembersListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The three labels are read once per holder, so rebinding a recycled row needs no resource
         * lookups.
         */
        val staffLabel = itemView.resources.getString(R.string.staff_type)
        val guardianLabel = itemView.resources.getString(R.string.guardian_type)
        val studentLabel = itemView.resources.getString(R.string.student_type)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderCasted = holder as MemberViewHolder
        val item = getItem(position)
        holderCasted.binding.setRecipient(item)
        // role holds a string resource id, so it is compared against R.string ids rather than
        // against label text.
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
                    // Example: wards "a,b,c,d" splits into four names, keeps the first two, adds
                    // "+2" and joins them as "a, b, +2". Two or fewer names are joined as they
                    // are.
                    if (this.size > 2) {
                        this.subList(0, 2).toMutableList().apply { add("+${this@run.size - 2}") }
                            .joinToString()
                    } else joinToString()
                }
        } else {
            holderCasted.binding.roleText.text = when (item.role) {
                R.string.staff_type -> holderCasted.staffLabel
                R.string.guardian_type -> holderCasted.guardianLabel
                else -> holderCasted.studentLabel
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MembersListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MemberViewHolder(
            binding
        )
    }

    class MemberDiffCallback : DiffUtil.ItemCallback<RecipientUI>() {
        /**
         * Rows match by id and are redrawn only when equals reports that the recipient changed.
         */
        override fun areItemsTheSame(oldItem: RecipientUI, newItem: RecipientUI): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: RecipientUI, newItem: RecipientUI): Boolean {
            return oldItem == newItem
        }

    }

    companion object {
        /**
         * One callback instance, which holds no state, serves every adapter instance.
         */
        val DIFF_CALLBACK = MemberDiffCallback()
    }
}
