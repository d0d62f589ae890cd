/*
 * Holds the typed row binding that the adapter uses to set each row's item.
 */
package app.schools.menu

import com.branelor.agwsria.databinding.SchoolsMenuItemBinding
import app.lifecycle.adapter.LifecycleViewHolder

class SchoolsMenuViewHolder(val binding: SchoolsMenuItemBinding) :
    LifecycleViewHolder(binding)
