package p9

import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.agwsria.databinding.DiningListItemBinding

/**
 * Holds the generated binding so the adapter can set the menu and styles without lookups.
 */
class DiningViewHolder(val binding: DiningListItemBinding) : LifecycleViewHolder(binding)
