/*
 * Keeps the link dialog's confirm button in step with its input, enabling it only while
 * URLUtil.isNetworkUrl accepts the text.
 */
package app.attachments

import android.text.Editable
import android.text.TextWatcher
import android.webkit.URLUtil

class GoogleDriveLinkTextWatcher(
    private val dialog: GoogleDriveLinkDialog
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        dialog.binding.linkInput.isError = false
        // A null editable becomes the string "null", which leaves the button disabled.
        dialog.binding.confirmButton.isEnabled = URLUtil.isNetworkUrl(editable.toString())
    }

    override fun beforeTextChanged(
        sequence: CharSequence?, start: Int,
        count: Int, after: Int
    ) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int,
                               before: Int, count: Int) {
    }
}
