/*
 * Reads the answer held by one form view as a string, sent under the field's name. The text of a
 * text view is recorded at construction and counts as an answer only once it differs from that
 * recorded text. A radio group answers with the label of its checked button.
 */
package app.form

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText

class FormField constructor(val fieldName: String, val view: View?) {

    /** The key the answer is sent under (the field's name). */
    @JvmField
    val key: String = fieldName

    private var initialValue: String? = null

    init {
        if (view is TextView) {
            initialValue = view.text.toString()
        }
    }

    /**
     * Returns "" for a null view and for text left as it started, so an initial "Smith" that is
     * still "Smith" gives "". It also returns "" for a radio group with nothing checked.
     */
    val value: String
        get() {
            if (view is TextView) {
                return if (view.text.toString() != initialValue) {
                    view.text.toString()
                } else {
                    ""
                }
            } else if (view is TextInputEditText) {
                return view.text.toString()
            } else if (view is RadioGroup) {
                val under: TextView? =
                    view.findViewById<MaterialRadioButton>(view.checkedRadioButtonId)
                under?.let {
                    return it.text.toString()
                }
            }
            return ""
        }

}
