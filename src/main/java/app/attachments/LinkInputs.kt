/*
 * Gives the link text box a Boolean isError that shows or clears its link error message.
 */
package app.attachments

import android.content.Context
import android.util.AttributeSet
import com.branelor.agwsria.R
import com.google.android.material.textfield.TextInputEditText

/** The link dialogs' text box, which can show its "enter a valid link" error. */
class LinkInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {

    /** Whether the box shows its "enter a valid link" error. */
    var isError: Boolean
        get() = error != null
        set(value) {
            // Setting false clears the error. Reading returns true whenever any error text is
            // present, including text set through setError directly.
            error = if (value) context.getString(R.string.link_error) else null
        }
}
