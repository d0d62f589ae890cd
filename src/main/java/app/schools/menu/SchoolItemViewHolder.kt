package app.schools.menu

import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.databinding.SchoolsMenuSubscribeItemBinding

/* View holder for our SchoolsAdapter class */
class SchoolItemViewHolder(val binding: SchoolsMenuSubscribeItemBinding) :
    RecyclerView.ViewHolder(binding.root)
