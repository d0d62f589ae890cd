/*
 * Controls the send end icon of a TextInputLayout, showing it while either attachment view is
 * visible or the input holds text.
 */
package messagebox

import android.view.View
import com.branelor.agwsria.R
import com.google.android.material.textfield.TextInputLayout

class SendButtonController(
    @JvmField val inputLayout: TextInputLayout,
    @JvmField val imagesView: View,
    @JvmField val documentsView: View,
    @JvmField val sendAction: (String) -> Unit
) {
    /**
     * Runs once at construction: labels the icon, registers EditTextAttachListener, and makes a
     * tap pass the current input text to sendAction.
     */
    init {
        inputLayout.endIconContentDescription = inputLayout.context.getString(R.string.send)
        inputLayout.addOnEditTextAttachedListener(EditTextAttachListener(this))
        inputLayout.setEndIconOnClickListener {
            sendAction(inputLayout.editText?.text.toString())
        }
    }

    fun setText(text: String) {
        inputLayout.editText?.setText(text)
        updateEndIconVisibility()
    }

    fun updateEndIconVisibility() {
        inputLayout.isEndIconVisible =
            (documentsView.visibility == View.VISIBLE || imagesView.visibility == View.VISIBLE || !inputLayout.editText?.text.isNullOrEmpty())
    }
}
