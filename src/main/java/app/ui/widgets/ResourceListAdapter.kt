/*
 * RecyclerView adapter that shows a fixed number of identical rows, each inflated from one layout
 * resource and never bound to any data.
 */
package app.ui.widgets

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

class ResourceListAdapter(
    @LayoutRes val layoutId: Int,
    private val rowCount: Int
) : RecyclerView.Adapter<ResourceListAdapter.ItemViewHolder>() {


    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(layoutId, parent, false)
        return ItemViewHolder(itemView)
    }

    /**
     * Nothing is bound, so every row, recycled or not, shows the inflated layout as it is.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        // The row count is fixed at construction; 0 shows an empty list.
        return rowCount
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
