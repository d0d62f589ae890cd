package app.lifecycle

import androidx.lifecycle.LifecycleOwner

/**
 * Supplies the Router for whichever lifecycle owner implements this.
 */
interface RouteProvider : LifecycleOwner {
    fun getRouter(): Router
}
