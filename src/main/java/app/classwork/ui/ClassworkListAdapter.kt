/*
 * Shows classwork rows in a lifecycle-aware recycler list, using the assignment or the assessment
 * layout for each item. getItemViewType returns a layout id and createHolder inflates the matching
 * binding. createHolder also hands the binding the view model, and for assignments the current
 * user value as lock state. onBindViewHolder then sets the item on that binding. DIFF_CALLBACK
 * matches rows by id and rebinds a row when the old and new items are not equal.
 */
package app.classwork.ui

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.classwork.model.ClassworkItem
import app.classwork.model.ClassworkItem.AssessmentItem
import app.classwork.model.ClassworkItem.AssignmentItem
import app.lifecycle.adapter.LifecycleRecyclerAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.agwsria.R
import garritec.AssessmentItemBinding
import garritec.AssignmentItemBinding

class ClassworkListAdapter(val viewModel: ClassworkListViewModel) :
    LifecycleRecyclerAdapter<ClassworkItem, LifecycleViewHolder>(DIFF_CALLBACK) {

    /**
     * An assignment row whose description and attachments expand or collapse together when any of
     * the three views is tapped.
     */
    class AssignmentViewHolder(val binding: AssignmentItemBinding) :
        LifecycleViewHolder(binding) {

        init {
            binding.bCollapse.setOnClickListener { updateCollapseVisibility() }
            binding.descriptionText.setOnClickListener { updateCollapseVisibility() }
            binding.attachments.setOnClickListener { updateCollapseVisibility() }
        }

        /**
         * Toggles both views and then sets the collapse button. The button hides when the
         * description has no overflow and the attachments don't have multiple items, or when the
         * description is collapsed and the attachments aren't compact. Otherwise it shows.
         */
        fun updateCollapseVisibility() {
            binding.attachments.toggleExpanded()
            binding.descriptionText.toggleExpanded()
            // These states are read after the toggles above, so the button follows the new
            // expanded state.
            binding.bCollapse.visibility = if (binding.descriptionText.let {
                    (!it.hasOverflow && !binding.attachments.hasMultiple) || (!it.isExpanded && !binding.attachments.compact)
                }) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        companion object {
            /** The view type of an assignment row: its layout id, as getItemViewType gives it. */
            @JvmField val VIEW_TYPE = R.layout.assignment_list_item
        }
    }

    class AssessmentViewHolder(
        val binding: AssessmentItemBinding
    ) : LifecycleViewHolder(binding)

    /**
     * The layout id is also the view type. createHolder checks only for the assessment layout and
     * builds an assignment row for any other value.
     */
    override fun getItemViewType(position: Int): Int = with(getItem(position)) {
        when (this) {
            is AssignmentItem -> R.layout.assignment_list_item
            is AssessmentItem -> R.layout.assessment_list_item
            // A null item falls back to the assignment layout, so every position still gets a
            // type.
            null -> R.layout.assignment_list_item
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // A null item binds nothing, and the holder keeps what it showed before.
        getItem(position)?.apply {
            when (holder) {
                is AssignmentViewHolder -> {
                    // The cast relies on the holder having been created from this same item's view
                    // type.
                    holder.binding.assignmentItem = this as AssignmentItem
                    // Attachments are set only when the list isn't empty. Otherwise the view keeps
                    // whatever it already held.
                    if (attachments.isNotEmpty()) holder.binding.attachments.setAttachments(
                        attachments
                    )
                }
                is AssessmentViewHolder -> {
                    holder.binding.assessmentItem = this as AssessmentItem
                }
            }
        }
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder =
        if (viewType == R.layout.assessment_list_item) {
            val inflater = LayoutInflater.from(parent.context)
            val binding =
                DataBindingUtil.inflate<AssessmentItemBinding>(
                    inflater,
                    R.layout.assessment_list_item,
                    parent,
                    false
                )
            binding.viewModel = viewModel
            AssessmentViewHolder(binding)
        } else {
            val inflater = LayoutInflater.from(parent.context)
            val binding =
                DataBindingUtil.inflate<AssignmentItemBinding>(
                    inflater,
                    R.layout.assignment_list_item,
                    parent,
                    false
                )
            binding.viewModel = viewModel
            // The lock state is read once, when the holder is made. A later change of user does
            // not reach rows that already exist.
            binding.lockState = viewModel.currentUser.value
            AssignmentViewHolder(binding)
        }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassworkItem>() {
            // The same id marks the same row, so DiffUtil can move or update it instead of
            // removing and inserting it.
            override fun areItemsTheSame(oldItem: ClassworkItem, newItem: ClassworkItem) =
                oldItem.id() == newItem.id()

            // When two items share an id, any inequality between them triggers a rebind of that
            // row.
            override fun areContentsTheSame(
                oldItem: ClassworkItem,
                newItem: ClassworkItem
            ) = oldItem == newItem
        }
    }
}
