/*
 * A date picker callback that fills a text field with the chosen date as zero-padded
 * month/day/year text.
 */
package app.forms.ui

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

/**
 * Writes the date picked for a form's date field into it, as month/day/year.
 */
class DateSetListener(private val input: TextInputEditText) : DatePickerDialog.OnDateSetListener {
    /**
     * Locale.US keeps the digits ASCII on any device; picking 5 March 2024 (month 2) writes
     * "03/05/2024".
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // The picker's month is zero-based.
        input.setText(String.format(Locale.US, "%02d/%02d/%04d", month + 1, dayOfMonth, year))
    }
}
