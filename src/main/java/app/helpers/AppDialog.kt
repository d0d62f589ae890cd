/*
 * Its default property gives an EditText's content as a String, empty when the text is null.
 */
package app.helpers

import android.widget.EditText

/**
 * A dialog of the app that reads text inputs: gives their text as a plain string.
 */
interface AppDialog {
    val EditText.textString: String
        get() = text?.toString().orEmpty()
}
