/*
 * Holds one sections-menu row's data binding for the RecyclerView adapter.
 */
package app.ui.events

import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.databinding.SectionsMenuItemBinding

class FormViewHolder(val binding: SectionsMenuItemBinding) : RecyclerView.ViewHolder(binding.root)
