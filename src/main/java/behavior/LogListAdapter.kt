/*
 * Binds activity-log rows from PbisIncentiveUI items. createHolder inflates each row as a
 * LogViewHolder, and onBindViewHolder fills in the date, the title and a value line whose string
 * resource depends on the item's type. When a new list is submitted, DiffUtil matches and compares
 * rows by the rules in DIFF_CALLBACK.
 */
package behavior

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.adapter.LifecycleListAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.ActivityLogListItemBinding
import kotlin.math.absoluteValue
import pbis.PbisIncentiveUI

class LogListAdapter : LifecycleListAdapter<PbisIncentiveUI, LifecycleViewHolder>(DIFF_CALLBACK) {

    inner class LogViewHolder(val binding: ActivityLogListItemBinding) : LifecycleViewHolder(binding)

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        /**
         * The cast holds because createHolder only returns LogViewHolder.
         */
        val itemHolder = holder as LogViewHolder
        val startItem =
            getItem(position)

        itemHolder.binding.createdAt.text = startItem.createdAt

        /**
         * Types other than these three leave the value text unchanged, which on a reused row is
         * the text bound for an earlier item.
         */
        when (startItem.type) {
            "INCENTIVE_POSITIVE" -> {
                itemHolder.binding.value.apply {
                    text =
                        String.format(context.getString(R.string.positive_incentive_text_log, startItem.value))
                }
            }

            "INCENTIVE_NEGATIVE" -> {
                itemHolder.binding.value.apply {
                    // Negative and reward values are shown by magnitude, so -3 is formatted as 3.
                    // Positive values are passed unchanged.
                    text = String.format(
                        context.getString(
                            R.string.negative_incentive_text_log,
                            startItem.value.absoluteValue
                        )
                    )
                }
            }

            "INCENTIVE_REWARD" -> {
                itemHolder.binding.value.apply {
                    text = String.format(
                        context.getString(
                            R.string.rewards_incentive_text_log,
                            startItem.value.absoluteValue
                        )
                    )
                }
            }
        }

        itemHolder.binding.title.text = startItem.title
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PbisIncentiveUI>() {
            override fun areItemsTheSame(oldStartItem: PbisIncentiveUI, newStartItem: PbisIncentiveUI): Boolean {
                // Matching ids or matching titles make two entries the same item, so two different
                // entries with equal titles are treated as one.
                return oldStartItem.id == newStartItem.id || oldStartItem.title == newStartItem.title
            }

            override fun areContentsTheSame(oldStartItem: PbisIncentiveUI, newStartItem: PbisIncentiveUI): Boolean {
                // Contents count as equal whenever ids match, so a changed title, value or date
                // under the same id does not rebind the row.
                return oldStartItem.id == newStartItem.id
            }
        }
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        return LogViewHolder(
            ActivityLogListItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
