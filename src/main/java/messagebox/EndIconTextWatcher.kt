/*
 * Text watcher that, after each edit, asks SendButtonController to recompute the send icon's
 * visibility; the other two callbacks do nothing.
 */
package messagebox

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

class EndIconTextWatcher(
    private val controller: SendButtonController,
    private val inputLayout: TextInputLayout
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // While a suffix text is shown, edits leave the icon unchanged.
        if (s != null && inputLayout.suffixText == null) {
            controller.updateEndIconVisibility()
        }
    }
}
