package app.lifecycle.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ViewHolder] that is its own [LifecycleOwner] and is set as the
 * lifecycle owner of its binding. The adapter moves it to CREATED when it is
 * created or detached from the window, and to STARTED or RESUMED when it is
 * attached again.
 */
abstract class LifecycleViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root), LifecycleOwner {

    /**
     * Created with this holder as owner, so it must exist before the init block hands the holder
     * to the binding.
     */
    val registry = LifecycleRegistry(this)
    /**
     * Set to true by the adapters on detach and cleared on the next attach.
     */
    var attached: Boolean = false

    init {
        // The binding observes LiveData only while this lifecycle is at least STARTED, so bound
        // values update only while the view is attached.
        binding.lifecycleOwner = this
        registry.currentState = Lifecycle.State.INITIALIZED
    }

    final override val lifecycle: Lifecycle get() = registry

    /**
     * Moves this lifecycle to RESUMED and clears [attached] when the flag was set
     * by an earlier detach, otherwise moves it to STARTED.
     */
    fun updateLifecycleState() {
        if (attached) {
            registry.currentState = Lifecycle.State.RESUMED
            attached = false
        } else {
            registry.currentState = Lifecycle.State.STARTED
        }
    }

}
