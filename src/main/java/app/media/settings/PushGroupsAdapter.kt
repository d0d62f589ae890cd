/*
 * Binds the settings screen's notification groups to rows that are either a bold school header or
 * a group with a switch. The list itself comes through ListAdapter's submitted list. The separate
 * enabledGroups list decides which switches are on. Flipping a switch only reports the change
 * through onToggle. The row is redrawn only after the caller sets enabledGroups or submits a new
 * list.
 */
package app.media.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.Notification
import com.branelor.agwsria.R

/**
 * The push groups of the settings screen: a school's name as a header (id 0), then its groups,
 * each with a switch that is on while the group is among [enabledGroups]. Flipping a switch calls
 * [onToggle] with the group and its new state.
 */
class PushGroupsAdapter(
    private val onToggle: (Notification, Boolean) -> Unit,
) : ListAdapter<Notification, PushGroupsAdapter.GroupViewHolder>(Diff()) {

    /**
     * Setting this redraws every row, because any visible switch may change. The rows are matched
     * by notificationId alone, not by orgId.
     */
    var enabledGroups: List<Notification> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder =
        GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.push_group_item, parent, false))

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val group = getItem(position)
        // A null id counts as 0, so a row with no id is treated as a header too.
        val header = (group.notificationId ?: 0L) == 0L
        holder.name.text = group.notificationName
        holder.name.setTypeface(null, if (header) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        // The listener is cleared before isChecked is set. Otherwise, setting the state of a
        // recycled row would fire onToggle for the group that row showed before.
        holder.toggle.setOnCheckedChangeListener(null)
        // Header rows hide the switch, but it is still checked or unchecked below.
        holder.toggle.visibility = if (header) View.GONE else View.VISIBLE
        holder.toggle.isChecked = enabledGroups.any { it.notificationId == group.notificationId }
        // The lambda captures this row's group, so a later flip reports the group bound here and
        // not a recycled row's earlier group.
        holder.toggle.setOnCheckedChangeListener { _, checked -> onToggle(group, checked) }
    }

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.group_name)
        val toggle: SwitchCompat = view.findViewById(R.id.group_switch)
    }

    /**
     * A row keeps its identity only when both the group id and the organization id match. For
     * example, two schools' headers, both with id 0, stay separate rows.
     */
    private class Diff : DiffUtil.ItemCallback<Notification>() {
        override fun areItemsTheSame(oldItem: Notification, newItem: Notification) =
            oldItem.notificationId == newItem.notificationId && oldItem.orgId == newItem.orgId

        override fun areContentsTheSame(oldItem: Notification, newItem: Notification) = oldItem == newItem
    }
}
