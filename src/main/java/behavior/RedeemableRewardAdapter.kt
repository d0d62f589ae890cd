/*
 * Renders redeemable rewards in a RecyclerView. createHolder inflates one item binding per holder,
 * and onBindViewHolder fills in the name and formatted value of the item at that position.
 * DIFF_CALLBACK lets submitted lists be diffed: rows are matched by id and rebound only when the
 * old and new items are not equal.
 */
package behavior

import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.adapter.LifecycleListAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.agwsria.R
import databinding.RedeemableRewardListItemBinding
import pbis.RedeemableRewardUI

class RedeemableRewardAdapter : LifecycleListAdapter<RedeemableRewardUI, LifecycleViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        // The cast holds because createHolder only ever returns RedeemableRewardViewHolder; any
        // other holder type passed here would throw ClassCastException.
        val rewardHolder = holder as RedeemableRewardViewHolder
        val redeemable = getItem(position)
        rewardHolder.binding.let{
            it.nameText.text = redeemable.name
            // The format pattern is read from resources through the view's own context, and
            // redeemable.value is passed to it as the one format argument.
            it.valueText.text = String.format(it.valueText.context.getString(R.string.reward_value_format), redeemable.value)
        }
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: RedeemableRewardListItemBinding = RedeemableRewardListItemBinding.inflate(inflater, parent, false)
        return RedeemableRewardViewHolder(binding)
    }

    internal inner class RedeemableRewardViewHolder(
        internal val binding: RedeemableRewardListItemBinding
    ) : LifecycleViewHolder(binding)

    companion object{
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RedeemableRewardUI>() {
            override fun areContentsTheSame(oldItem: RedeemableRewardUI, newItem: RedeemableRewardUI): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: RedeemableRewardUI, newItem: RedeemableRewardUI): Boolean {
                // Rows with equal ids count as the same item, so DiffUtil treats a change as an
                // update in place rather than a removal plus an insertion.
                return oldItem.id == newItem.id
            }
        }
    }
}
