/*
 * A Runnable holding the status and target fixed at construction; run does nothing for any kind
 * other than 1.
 */
package tasks

import android.content.res.ColorStateList
import app.core.State
import com.branelor.agwsria.R
import com.branelor.media.forms.ui.FormsFragment

/**
 * Work posted to run a little later; [kind] picks it. Kind 1: once the forms screen has shown a
 * submit result on its button, the button returns to "Submit"; after a success the form is laid
 * out again, empty, for the next answers.
 */
class DelayedAction(private val status: State<*>, private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val fragment = target as FormsFragment
                // The screen may be gone by the time this runs.
                if (fragment.view == null) return
                val button = fragment.bSubmit
                button.icon = null
                button.text = fragment.getString(R.string.submit)
                // The tint returns to the primary colour, undoing the colour the result had given
                // the button.
                button.backgroundTintList = ColorStateList.valueOf(fragment.resources.getColor(R.color.colorPrimary, null))
                if (status is State.StateSuccess<*>) {
                    // The form is shown again from the same state only after a success, and only
                    // if the view model still holds a UI state; an error only resets the button.
                    fragment.viewModel.uiState.value?.let { fragment.viewModel.showForm(it) }
                }
            }
        }
    }
}
