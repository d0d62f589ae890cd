/*
 * Pages AthleticsGame items into athletics list cards through data binding. Each holder's binding
 * gets the view model once at creation. Each bind then sets the item and formats its start date
 * and time. It also wires clicks so that tapping a card pushes that game into the view model's
 * gameClickMutable.
 */
package athletics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.AthleticsListItemBinding
import game.AthleticsGame
import app.helpers.AppHelpers

class AthleticsAdapter(private val viewModel: AthleticsViewModel, @JvmField val recyclerView: RecyclerView?) : PagedListAdapter<AthleticsGame, AthleticsAdapter.ViewHolder>(DIFF) {
    /**
     * Items are the same when their ids match; contents are compared with equals, so any changed
     * field rebinds the card.
     */
    private object DIFF : androidx.recyclerview.widget.DiffUtil.ItemCallback<AthleticsGame>() {
        override fun areItemsTheSame(oldItem: AthleticsGame, newItem: AthleticsGame): Boolean {
            val oldItemItem = oldItem
            val newItemItem = newItem
            return oldItemItem.id == newItemItem.id
        }

        override fun areContentsTheSame(oldItem: AthleticsGame, newItem: AthleticsGame): Boolean {
            val oldItemItem = oldItem
            val newItemItem = newItem
            return oldItemItem == newItemItem
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.binding.setItem(item)
            // A null eventStart sets null text, which clears whatever a recycled card showed.
            holder.binding.dateText.setText(item.eventStart?.let { AppHelpers.formatDate(it) })
            holder.binding.timeText.setText(item.eventStart?.let { AppHelpers.formatTime(it) })

            val view = holder.itemView
            // Listeners and visibility are set on every bind because holders are recycled across
            // games.
            view.setOnClickListener { viewModel.gameClickMutable.value = item }
            // The arrow opens or closes the card's details in place.
            holder.binding.expandedContent.visibility = if (item.expanded) android.view.View.VISIBLE else android.view.View.GONE
            holder.binding.expandIcon.setOnClickListener(ActionClickListener(0, this, item, holder))
            // A versus line too long for one line is put on three.
            if (item.isVersus) {
                // Posted to the view's queue so it runs after this bind returns.
                holder.binding.teamsText.post(VersusTextRunnable(holder.binding.teamsText, item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val layoutId = R.layout.athletics_list_item
        // Inflated without attaching; RecyclerView adds the view itself.
        val binding = DataBindingUtil.inflate<AthleticsListItemBinding>(layoutInflater, layoutId, parent, false)
        binding.setViewModel(viewModel)
        return ViewHolder(binding)
    }

    class ViewHolder(@JvmField val binding: AthleticsListItemBinding) : RecyclerView.ViewHolder(binding.getRoot())
}
