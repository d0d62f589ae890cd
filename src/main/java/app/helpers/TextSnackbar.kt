package app.helpers

import android.view.View

/**
 * [showTextSnackbar] on this view. The merged dispatchers pass a third int (the defaults mask of
 * the call they were compiled from); it changes nothing.
 */
fun View.showTextSnackbar(message: String, error: Boolean = false, @Suppress("UNUSED_PARAMETER") defaults: Int = 0) =
    showTextSnackbar(this, message, error)
