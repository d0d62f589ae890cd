/*
 * View extensions for showing a snackbar from a string resource and for switching a view between
 * GONE and VISIBLE.
 */
package app.helpers

import android.view.View
import androidx.annotation.StringRes

/** Shows a string resource in the app's snackbar on this view (error or success colours). */
fun View.showResSnackbar(@StringRes message: Int, error: Boolean = false) =
    showResSnackbar(this, message, error)

/** Hides the view (GONE) when [gone] is true, shows it otherwise. */
fun View.goneView(gone: Boolean) {
    // GONE, unlike INVISIBLE, also gives up the view's space in the layout.
    visibility = if (gone) View.GONE else View.VISIBLE
}
