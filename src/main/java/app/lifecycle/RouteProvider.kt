/*
 * Marks a lifecycle owner that can also hand out its Router.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner as e0_2

interface RouteProvider : e0_2 {
    fun getRouter(): Router
}
