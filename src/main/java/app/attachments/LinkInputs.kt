package app.attachments

import android.widget.EditText
import com.branelor.agwsria.R

/** Whether the link input shows its "enter a valid link" error. */
var EditText.isError: Boolean
    get() = error != null
    set(value) {
        error = if (value) context.getString(R.string.link_error) else null
    }
