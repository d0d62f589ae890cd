package app.ui.widgets

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Inflates a fixed number of copies of one layout with nothing bound, as placeholders.
 */
class ResourceListAdapter(
    @LayoutRes val layoutId: Int,
    val itemCount: Int
) : RecyclerView.e_2<ResourceListAdapter.ItemViewHolder>() {


    override fun i(parent: RecyclerView, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(layoutId, parent, false)
        return ItemViewHolder(itemView)
    }

    /**
     * Nothing is bound; every row shows the layout exactly as inflated.
     */
    override fun g(holder: ItemViewHolder, position: Int) {

    }

    /**
     * Fixed count passed to the constructor.
     */
    override fun c(): Int {
        return itemCount
    }

    class ItemViewHolder(itemView: View) : RecyclerView.b0_2(itemView)

}
