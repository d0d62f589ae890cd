/*
 * Parses the server timestamp with DateParser, then formats it with a SimpleDateFormat built from
 * the DateSettings pattern and the device locale.
 */
package attachments

import app.core.DateParser
import app.helpers.DateSettings
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The time line under a message bubble: the server's createdAt in the device zone, written with
 * the locale's date and time patterns; an unparseable value is shown as it came.
 */
object MessageTimestampFormat {
    @JvmStatic
    fun format(createdAt: String?): String {
        // When DateParser yields null, the input comes back unchanged, or as an empty string if it
        // was null.
        val calendar = DateParser.parse(createdAt) ?: return createdAt.orEmpty()
        return SimpleDateFormat(DateSettings.getLocaleFormat().dateTimePattern, Locale.getDefault())
            .format(calendar.time)
    }
}
