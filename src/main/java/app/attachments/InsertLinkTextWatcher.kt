/*
 * Enables the insert-link confirm button only while URLUtil.isNetworkUrl accepts the typed text,
 * and clears the input's error on each edit.
 */
package app.attachments

import android.text.Editable
import android.text.TextWatcher
import android.webkit.URLUtil

class InsertLinkTextWatcher(
    private val dialog: InsertLinkDialog
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        dialog.binding.linkInput.isError = false
        // A null editable turns into the string "null", which is not a network URL, so the button
        // stays off.
        dialog.binding.confirmButton.isEnabled =
            URLUtil.isNetworkUrl(editable.toString())
    }

    override fun beforeTextChanged(
        sequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
