/*
 * Shows a parsed UTC timestamp string as relative or absolute time text. Every text set on the
 * view goes through the setText override, including text from XML. That override parses the string
 * with AppHelpers.parseUtcDate, picks a bucket by elapsed days, hours or minutes, and formats the
 * result. The condensed flag can come from the layout attribute at index 1 or be set in code, and
 * it swaps the long wording for shorter strings. Input that is blank, the literal "null",
 * unparseable or that throws ParseException is shown unchanged.
 */
package com.branelor.core_ui.customviews

import app.helpers.DateSettings
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.helpers.AppHelpers
import com.branelor.agwsria.R
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

@SuppressLint("ResourceType")
class TimeAgo : AppCompatTextView {
    /**
     * Read on each setText call, so changing it affects only text set afterwards.
     */
    var condensed = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                styleAttributes
            )
            // Index 1 matches R.attr.condensed in styleAttributes; when the attribute is absent
            // the flag stays false.
            condensed = a.getBoolean(1, false)
            a.recycle()
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val condensed = this.condensed
        var result: String? = ""
        try {
            // Blank strings and the literal "null" skip parsing, which leaves result empty so the
            // raw text is shown.
            text?.toString()?.takeIf { it.isNotBlank() && it != "null" }?.run {
                AppHelpers.parseUtcDate(this)?.apply {
                    // Elapsed milliseconds since the parsed time. A future time gives negative
                    // values, which match only the last branch, so it reads as just now.
                    val nowDate = Date().time - time
                    val daysAgo = TimeUnit.MILLISECONDS.toDays(nowDate);
                    val hoursAgo = TimeUnit.MILLISECONDS.toHours(nowDate)
                    val minutesAgo = TimeUnit.MILLISECONDS.toMinutes(nowDate)
                    val cal: Calendar = Calendar.getInstance()
                    cal.timeInMillis = time
                    // Buckets are tested in order: over 365 days, 2 to 365 days, exactly 1 day, at
                    // least 1 hour, 2 to 59 minutes, else just now. The unit conversions truncate,
                    // so 36 hours gives daysAgo 1 and 90 minutes gives hoursAgo 1.
                    if (daysAgo > 365 && result.isNullOrBlank()) {
                        result = if(condensed) null else "${AppHelpers.formatDateWithZone(
                            this@run,
                            front = true,
                            monthFullName = true
                        )} at ${AppHelpers.convertDatePattern(
                            this@run, DateSettings.getLocaleFormat().timePattern
                        )}"
                        // Condensed mode leaves result null above, so it falls through to this
                        // shorter date without the time.
                        if (result == null) result = AppHelpers.formatDateWithZone(
                            this@run,
                            front = false,
                            monthFullName = true
                        )
                    } else if (daysAgo in 2..365 && result.isNullOrBlank()) {
                        result = if(condensed) null else AppHelpers.formatDateAtTime(this@run)
                        if (result == null) result = AppHelpers.formatDateWithZone(
                            this@run,
                            front = false,
                            monthFullName = true
                        )
                    } else if (daysAgo == 1L && result.isNullOrBlank()) {
                        // Full wording fills the yesterday string with the calendar's hour of day,
                        // its minute and an AM/PM marker.
                        result =
                            if (condensed) null else context.getString(
                                R.string.full_yesterday,
                                cal[Calendar.HOUR_OF_DAY],
                                cal[Calendar.MINUTE],
                                if (cal[Calendar.AM_PM] == 1) "PM" else "AM"
                            )
                        if (result == null) result = context.getString(R.string.condensed_yesterday)
                    } else if (hoursAgo >= 1 && result.isNullOrBlank()) {
                        // The format resource is chosen by condensed, and both resources take the
                        // hour count.
                        result = context.getString(
                            (if (condensed) null else R.string.full_hours_ago) ?: R.string.condensed_hours,
                            hoursAgo
                        )
                    } else if (minutesAgo in 2..59 && result.isNullOrBlank()) {
                        result = context.getString(
                            (if (condensed) null else R.string.full_minutes_ago) ?: R.string.condensed_minutes,
                            minutesAgo
                        )
                    } else if (result.isNullOrBlank()) {
                        // Reached for anything under 2 minutes; the same string is used whether
                        // condensed or not.
                        result = context.getString(R.string.full_just_now)
                    }
                }
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            print(Unit)
        }
        // Falls back to the original text when no bucket produced a non-blank string.
        super.setText(result.takeUnless { it.isNullOrBlank() } ?: "$text", type)
    }

    companion object {
        val styleAttributes = intArrayOf(
            android.R.attr.text,  // 0
            R.attr.condensed // 1
        )
    }
}
