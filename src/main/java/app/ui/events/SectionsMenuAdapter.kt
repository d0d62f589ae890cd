/*
 * Binds EventsData entries into sections-menu rows. Each row's binding gets the shared view model
 * when it is created and its item when it is bound. An item whose key is a valid URL loads a
 * remote image through Glide with FormImageLoadListener; any other key picks a built-in icon by
 * alias.
 */
package app.ui.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.branelor.agwsria.R
import com.branelor.app.databinding.SectionsMenuItemBinding
import com.bumptech.glide.Glide
import app.model.MenuSection
import app.model.EventsData

class SectionsMenuAdapter(private val viewModel: SectionsMenuViewModel) :
    ListAdapter<EventsData, FormViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EventsData>() {
            override fun areItemsTheSame(oldItem: EventsData, newItem: EventsData) = oldItem == newItem
            override fun areContentsTheSame(oldItem: EventsData, newItem: EventsData) = oldItem.id == newItem.id
        }
    }

    override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.setItem(item)
        holder.binding.run {
            // Rows are recycled, so the custom icon is hidden on every bind; only a successful
            // load through FormImageLoadListener shows it again.
            customIcon.visibility = View.GONE
            if (URLUtil.isValidUrl(item.key)) {
                sectionIcon.setImageResource(MenuSection.fromAlias("forms_v2").iconRes)
                Glide.with(root.context)
                    .load(item.key)
                    .listener(FormImageLoadListener(holder))
                    .into(customIcon)
            } else {
                sectionIcon.setImageResource(MenuSection.fromAlias(item.key).iconRes)
                // Cancels any load still pending from a previous item bound to this recycled row,
                // so that image cannot land here.
                Glide.with(root.context).clear(customIcon)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        val binding = DataBindingUtil.inflate<SectionsMenuItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.sections_menu_item,
            parent,
            false,
            null
        )
        binding.setViewModel(viewModel)
        return FormViewHolder(binding)
    }

}
