/*
 * Gives a binding that lives outside a fragment or activity its own lifecycle, driven by whether
 * its root view is attached to a window. It starts in CREATED; attaching moves it to STARTED,
 * detaching back to CREATED, and any attach after a detach goes to RESUMED. Bound LiveData
 * therefore updates only while the root is attached.
 */
package app.helpers

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class BindingLifecycleOwner(binding: ViewDataBinding) : LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    private var resumePending = false
    /**
     * Declared before init, which reads it to add the attach listener.
     */
    val root = binding.root

    init {
        binding.lifecycleOwner = this
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (resumePending) {
                    lifecycleRegistry.currentState = Lifecycle.State.RESUMED
                    resumePending = false
                } else {
                    lifecycleRegistry.currentState = Lifecycle.State.STARTED
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                resumePending = true
                lifecycleRegistry.currentState = Lifecycle.State.CREATED
            }

        })
    }

    final override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
