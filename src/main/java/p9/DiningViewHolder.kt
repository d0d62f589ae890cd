package p9

import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.agwsria.databinding.DiningListItemBinding

/**
 * Holds the generated binding so the adapter can set the menu and styles without lookups.
 */
class DiningViewHolder(val binding: DiningListItemBinding) : LifecycleViewHolder(binding)
{
    /**
     * Called by the adapter on detach: the flag makes the next attach take the RESUMED branch of
     * updateLifecycleState, and the lifecycle drops back to CREATED meanwhile.
     */
    fun onDetached() {
        attached = true
        registry.currentState = androidx.lifecycle.Lifecycle.State.CREATED
    }
}
