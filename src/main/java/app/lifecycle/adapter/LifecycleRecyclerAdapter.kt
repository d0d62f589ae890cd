package app.lifecycle.adapter

import androidx.recyclerview.widget.ListAdapter
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A [ListAdapter] implementation which listens to the lifecycle of
 * registered [LifecycleViewHolder]s view attach state. When a holder is
 * detached from the view hierarchy, then the holder's [LifecycleOwner]
 * will be moved back to [Lifecycle.State.CREATED].
 */
abstract class LifecycleRecyclerAdapter<T, VH : LifecycleViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T, VH>(diffCallback) {

    /**
     * Every holder created by this adapter is kept here in creation order; nothing in this class
     * removes entries.
     */
    val holders: ArrayList<LifecycleViewHolder> = ArrayList()

    abstract fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder

    /** The item at [position], open to the row click handlers outside the adapter. */
    public override fun getItem(position: Int): T = super.getItem(position)

    /**
     * Final, so subclasses supply holders through createHolder, whose result is cast unchecked to
     * VH.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createHolder(parent as RecyclerView, viewType).also { holder ->
            holder.registry.currentState = Lifecycle.State.CREATED
            holders.add(holder)
        } as VH
    }

    /**
     * The first attach after creation moves to STARTED; an attach after a detach moves to RESUMED.
     */
    final override fun onViewAttachedToWindow(holder: VH) {
        holder.updateLifecycleState()
    }

    /**
     * The flag is set before dropping to CREATED so that the next attach takes the RESUMED branch
     * of updateLifecycleState.
     */
    final override fun onViewDetachedFromWindow(holder: VH) {
        holder.attached = true
        holder.registry.currentState = Lifecycle.State.CREATED
    }
}
