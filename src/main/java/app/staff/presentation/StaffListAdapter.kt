/*
 * Adapter that binds paged StaffMemberUI items into data-bound rows, handing each row its member,
 * its position and the StaffViewModel so the layout can call back into it. Items are matched by id
 * and compared for content by equality, and the same id doubles as the stable item id, so
 * RecyclerView can keep rows across page loads.
 */
package app.staff.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import databinding.StaffListItemBinding

class StaffListAdapter(val viewModel: StaffViewModel) : PagedListAdapter<StaffMemberUI, StaffListAdapter.StaffViewHolder>(DIFF_CALLBACK) {

    init {
        setHasStableIds(true)
    }

    /**
     * With stable ids enabled in init, RecyclerView keys rows by this value; a null item at the
     * position yields NO_ID.
     */
    override fun getItemId(position: Int): Long {
        // Stable id of the staff member at this position
        return getItem(position)?.id ?: RecyclerView.NO_ID
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StaffMemberUI>() {
            override fun areItemsTheSame(oldItem: StaffMemberUI, newItem: StaffMemberUI): Boolean =
                oldItem.id == newItem.id

            // Uses StaffMemberUI's equals, so a change in any compared field rebinds the row.
            override fun areContentsTheSame(oldItem: StaffMemberUI, newItem: StaffMemberUI): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = StaffListItemBinding.inflate(inflater)
        return StaffViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        val item = getItem(position)
        // A null item leaves the holder untouched, with no binding done.
        item?.let { staffMember ->
            holder.run {
                binding.apply {
                    this.position = position
                    this.staffMember = staffMember
                    this.viewModel = this@StaffListAdapter.viewModel
                    // Applies the bindings now instead of on the next frame, so a recycled row
                    // does not briefly show its previous member.
                    executePendingBindings()
                }
            }
        }
    }

    /**
     * Every row shares one view type, and the layout id serves as that value.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.staff_list_item
    }

    class StaffViewHolder(val binding: StaffListItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
