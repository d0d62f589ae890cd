/*
 * Any other kind ignores the value. Kind 8 casts both the target and the value, so a mismatched
 * pair fails with ClassCastException on the first change.
 */
package callbacks

import androidx.lifecycle.Observer
import app.forms.ui.FormsViewModel
import formstate.FormSubmitState

/**
 * An observer that [kind] ties to its target. Kind 8: a loaded form becomes the forms view
 * model's UI state, which the screen builds.
 */
class IndexedObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            8 -> (target as FormsViewModel).showForm(value as FormSubmitState)
        }
    }
}
