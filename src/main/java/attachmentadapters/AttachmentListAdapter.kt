/*
 * RecyclerView adapter over a plain list of attachments. Each bind picks the row's label and icon
 * from the item's type and sets a tap handler that passes the item's url to any app able to view
 * it.
 */
package attachmentadapters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentModel
import com.branelor.agwsria.R

/**
 * Rows of an expandable attachment list: the attachment's icon and name (a link's page title);
 * tapping a row opens the attachment's address.
 */
class AttachmentListAdapter : RecyclerView.Adapter<AttachmentListAdapter.AttachmentHolder>() {

    /**
     * Read on every count and bind. Assigning a new list notifies nothing by itself, so rows
     * change only once the adapter is notified.
     */
    var items: List<AttachmentModel> = emptyList()

    class AttachmentHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Both views are found once per holder, so each bind reuses them without looking them up
        // again.
        val icon: ImageView = view.findViewById(R.id.attachment_icon)
        val name: TextView = view.findViewById(R.id.attachment_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AttachmentHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.attachment_list_item, parent, false)
    )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AttachmentHolder, position: Int) {
        val item = items[position]
        holder.name.text = if (item.type == AttachmentModel.TYPE_LINK) item.title else item.name
        holder.icon.setImageResource(
            when (item.type) {
                AttachmentModel.TYPE_IMAGE -> R.drawable.ic_image
                AttachmentModel.TYPE_LINK -> R.drawable.ic_attachment
                else -> R.drawable.ic_generic_file
            }
        )
        // Set again on every bind, so a recycled row opens its current item, not a former one. A
        // null url makes the tap do nothing.
        holder.itemView.setOnClickListener { view ->
            val url = item.url ?: return@setOnClickListener
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                // Nothing on the device opens this kind of address.
            }
        }
    }
}
