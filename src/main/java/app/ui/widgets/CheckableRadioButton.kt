package app.ui.widgets

import android.content.Context
import android.widget.RadioGroup
import com.branelor.agwsria.R
import com.google.android.material.radiobutton.MaterialRadioButton

/**
 * This class overrides the uncheck behavior of default RadioButton to enable a check/uncheck
 * behavior on the object.
 */
class CheckableRadioButton : MaterialRadioButton {
    constructor(context: Context) : super(context, null, R.attr.radioButtonStyle)

    /**
     * A plain RadioButton never unchecks on tap; this one clears the group instead.
     */
    override fun toggle() {
        if (isChecked) {
            // Toggling an already checked button clears the whole group.
            if (parent is RadioGroup) {
                (parent as RadioGroup).clearCheck()
            }
        } else {
            // Outside a RadioGroup a checked button just stays checked.
            super.toggle()
        }
    }
}
