/*
 * Connects a TextInputLayout's text field to SendButtonController through an EndIconTextWatcher.
 */
package messagebox

import com.google.android.material.textfield.TextInputLayout

/**
 * Once the input layout has its text field, watches the text so the send icon follows it.
 */
class EditTextAttachListener(
    private val controller: SendButtonController
) : TextInputLayout.OnEditTextAttachedListener {

    override fun onEditTextAttached(textInputLayout: TextInputLayout) {
        // If the layout has no EditText, no watcher is added.
        textInputLayout.editText?.addTextChangedListener(EndIconTextWatcher(controller, textInputLayout))
        // Runs once right away, so the icon matches any text that was present before typing.
        controller.updateEndIconVisibility()
    }
}
