/*
 * Renders ClassSectionMenuUI rows and lets ListAdapter's diff compute updates: rows are the same
 * item when their section type matches, and are rebound when equals finds any other difference.
 * Taps are handed to the view model rather than handled here.
 */
package sectionmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.classmenu.ClassSectionMenuUI
import com.branelor.agwsria.R

/**
 * Rows of the class section menu: icon, name and the unread badge (hidden at zero); a tap selects
 * the section.
 */
class ClassSectionMenuAdapter(
    private val viewModel: ClassSectionMenuViewModel
) : ListAdapter<ClassSectionMenuUI, ClassSectionMenuAdapter.SectionViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder =
        SectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.class_section_menu_item, parent, false)
        )

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val item = getItem(position)
        holder.icon.setImageResource(item.icon)
        holder.name.setText(item.name)
        // Both branches set visibility because holders are recycled: a holder reused from a badged
        // row must be hidden again for a zero count.
        holder.badge.visibility = if (item.badgeCount > 0) View.VISIBLE else View.GONE
        holder.badge.text = item.badgeCount.toString()
        // The listener captures the item bound now, and each rebind replaces it, so a tap always
        // selects the row's current item.
        holder.itemView.setOnClickListener { viewModel.selectSection(item) }
    }

    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_section_icon)
        val name: TextView = view.findViewById(R.id.tv_section_name)
        val badge: TextView = view.findViewById(R.id.tv_section_badge)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ClassSectionMenuUI>() {
            // Section type is the row identity, so two rows of the same type would be treated by
            // the diff as one item.
            override fun areItemsTheSame(oldItem: ClassSectionMenuUI, newItem: ClassSectionMenuUI) =
                oldItem.type == newItem.type

            override fun areContentsTheSame(oldItem: ClassSectionMenuUI, newItem: ClassSectionMenuUI) =
                oldItem == newItem
        }
    }
}
