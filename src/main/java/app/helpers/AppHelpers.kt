/*
 * Collects app-wide helpers: date parsing and formatting, intents for sharing, map navigation and
 * document creation, notification checks, theme colors, snackbars, dialogs, keyboard hiding and
 * web-URL extraction. Date text goes through parseDate, which tries a fixed list of
 * SimpleDateFormat patterns in one zone. The format functions then render the resulting Date in
 * the device zone with a pattern from DateSettings.getLocaleFormat(). No state is shared between
 * calls: each formatter is built inside the call that uses it. The AppHelpers object at the end
 * forwards to these top-level functions under @JvmStatic, so Java code can call them as static
 * methods.
 */
package app.helpers

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.util.PatternsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.widgets.NotificationSnackbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.branelor.agwsria.R
import logging.ErrorLogger
import extensions.isNotNullOrEmpty
import extensions.orFalse
import org.jsoup.Jsoup
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun isGoogleDriveUrl(link: String) = link.startsWith("https://drive.google.com").orFalse()
        || link.startsWith("https://docs.google.com").orFalse()

/**
 * For Drive or Docs links, this downloads the page with Jsoup and returns its og:title meta
 * content, or the HTML title if there is no such tag. Any other link comes back unchanged. Jsoup's
 * get() is a blocking network call and its IO errors reach the caller, so callers run it off the
 * main thread and handle the exception.
 */
fun fetchPageTitle(link: String): String {
    return if (isGoogleDriveUrl(link)) {
        val document = Jsoup.connect(link).get()
        // attr on the matched Elements reads the content of the first matched element that has
        // that attribute.
        val titleElement = document.select("meta[property=og:title]")

        if (titleElement.isNotEmpty()) {
            titleElement.attr("content")
        } else {
            document.title()
        }
    } else {
        link
    }
}

/**
 * requireActivity throws IllegalStateException when the fragment is not attached to an activity.
 */
fun Fragment.getPicturesDirPath() =
    requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()

/**
 * The picker is started with plain startActivity, so the Uri the user picks does not come back to
 * this function. CATEGORY_OPENABLE asks for a location the result can be opened from as a stream.
 */
fun FragmentActivity.launchCreateDocument(title: String, mimeType: String) {
    Intent(Intent.ACTION_CREATE_DOCUMENT).also { intent ->
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = mimeType
        intent.putExtra(Intent.EXTRA_TITLE, title)
        startActivity(intent)
    }
}

/**
 * Notifications count as enabled only if they are allowed for the app and,
 * from API 26 on, every channel is enabled and (from API 28 on) not in a blocked group.
 */
fun areNotificationsEnabled(notificationManager: NotificationManagerCompat): Boolean {
    val areNotificationsEnabledValue = notificationManager.areNotificationsEnabled()

    if (areNotificationsEnabledValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each channel maps to true only when its importance is not IMPORTANCE_NONE and, on
            // API 28 and later, its group is not blocked. A null group lookup counts as not
            // blocked through orFalse. Example: three channels, one of them at IMPORTANCE_NONE,
            // give [true, false, true], so any { !it } holds and the result is false. An app with
            // no channels maps to an empty list and falls through to true.
            val channelsEnabled = notificationManager.notificationChannels.map { channel ->
                if (channel.importance != NotificationManager.IMPORTANCE_NONE) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val isBlocked: Boolean? =
                            notificationManager.getNotificationChannelGroup(channel.group)?.isBlocked
                        !isBlocked.orFalse()
                    } else {
                        true
                    }
                } else {
                    false
                }
            }
            if (channelsEnabled.any { !it }) {
                return false
            }
        }
        return true
    }
    return false
}

/**
 * Builds a navigation Uri from the two strings as given, without parsing them. For example "52.1"
 * and "4.3" give "google.navigation:q=52.1,4.3".
 */
fun Context.openMapsNavigation(latitude: String, longitude: String) {
    try {
        val gmmIntentUri = Uri.parse(
            String.format(
                "google.navigation:q=%s,%s",
                latitude,
                longitude
            )
        )
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Pinning the package means only the Maps app can handle the intent. When that app is
        // missing, startActivity throws ActivityNotFoundException, and the catch turns that into a
        // long toast.
        mapIntent.setPackage("com.google.android.apps.maps")
        startActivity(mapIntent)
    } catch (ex: ActivityNotFoundException) {
        val message = getString(R.string.install_maps)
        Toast.makeText(this, message, Toast.LENGTH_LONG)
            .show()
    }
}

fun Context.shareText(text: String) {
    // The text travels as EXTRA_TEXT with MIME type text/plain. createChooser below makes the
    // system ask for a target app on every call, titled by share_intent_text.
    val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }

    val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_intent_text))
    startActivity(shareIntent)
}

/**
 * Tries the patterns in order; the first that parses wins, and all of them read the text in
 * timeZone. A null string, or text no pattern accepts, returns null; nothing is thrown. Order
 * matters because DateFormat.parse ignores trailing text. "2024-01-05T10:20:30.123Z" is taken by
 * the first pattern, which drops the fraction and the Z and reads 10:20:30 in timeZone.
 * "2024-01-05 10:20:30" fails the five patterns that need a literal T and matches the sixth. The
 * formatters are lenient by default, so out-of-range fields such as month 13 roll over rather than
 * fail.
 */
fun parseDate(dateString: String?, timeZone: TimeZone): Date? {
    var date: Date? = null

    if (dateString != null) {
        try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            dateFormat.setTimeZone(timeZone)
            date = dateFormat.parse(dateString)
        } catch (pe: ParseException) {
            try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                dateFormat.setTimeZone(timeZone)
                date = dateFormat.parse(dateString)
            } catch (pe: ParseException) {
                try {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    dateFormat.setTimeZone(timeZone)
                    date = dateFormat.parse(dateString)
                } catch (pe: ParseException) {
                    try {
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
                        dateFormat.setTimeZone(timeZone)
                        date = dateFormat.parse(dateString)
                    } catch (pe: ParseException) {
                        try {
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'")
                            dateFormat.setTimeZone(timeZone)
                            date = dateFormat.parse(dateString)
                        } catch (pe: ParseException) {
                            try {
                                // This is the only pattern without a literal T between the date
                                // and the time.
                                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                dateFormat.setTimeZone(timeZone)
                                date = dateFormat.parse(dateString)
                            } catch (pe: ParseException) {
                                try {
                                    // Here Z is a pattern letter, not a literal. An offset in the
                                    // text, such as +0100, sets the zone for this parse in place
                                    // of timeZone.
                                    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                                    dateFormat.setTimeZone(timeZone)
                                    date = dateFormat.parse(dateString)
                                } catch (pe: ParseException) {
                                    try {
                                        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSZ")
                                        dateFormat.setTimeZone(timeZone)
                                        date = dateFormat.parse(dateString)
                                    } catch (pe: ParseException) {
                                        try {
                                            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                                            dateFormat.setTimeZone(timeZone)
                                            date = dateFormat.parse(dateString)
                                        } catch (pe: ParseException) {
                                            // None of the known formats matched
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    return date
}

/**
 * A string with no offset is taken as UTC wall time. For example "2024-01-05T10:00:00" becomes the
 * instant 10:00 UTC.
 */
fun parseUtcDate(dateString: String?): Date?{
    val timezone = TimeZone.getTimeZone("UTC")
    return parseDate(dateString, timezone)
}

/**
 * Reads the string in UTC when source_utc is set, otherwise in the device zone. It then renders
 * the result in the device zone with the locale's day or date-time pattern. If nothing parses, the
 * calendar keeps the current time from Calendar.getInstance, so the present moment is what gets
 * formatted.
 */
fun formatDateWithZone(
    dateString: String,
    day_only: Boolean,
    source_utc: Boolean
): String {
    var date_string = ""
    try {
        val utcString = "UTC"
        // The elvis binds only to the else branch, so source_utc false yields
        // TimeZone.getDefault().
        val source_timezone: TimeZone = if (source_utc) TimeZone.getTimeZone(utcString) else null ?: TimeZone.getDefault()

        val parsed_date = parseDate(dateString, source_timezone)

        val target_calendar = Calendar.getInstance(if (source_utc) TimeZone.getTimeZone(utcString) else TimeZone.getDefault())
        if (parsed_date != null) {
            target_calendar.time = parsed_date
        }
        target_calendar.timeZone = TimeZone.getDefault()

        val format_string =  if (day_only) {
            DateSettings.getLocaleFormat().dayPattern.toString()
        } else {
            DateSettings.getLocaleFormat().dateTimePattern.toString()
        }
        // A new SimpleDateFormat formats in the device's default zone and locale, so the
        // calendar's zone does not change the text. Only the instant from target_calendar.time is
        // used.
        date_string = SimpleDateFormat(format_string).format(target_calendar.time)

    } catch (e: ParseException) {
        ErrorLogger.logError(e.message.orEmpty())
    }
    return date_string
}

/**
 * Works like formatDateWithZone, but parses in the device zone and renders the caller's own
 * pattern. For example "2024-01-05T10:20:30" with "dd/MM" gives "05/01". Unparsable input formats
 * the current time.
 */
fun formatDateWithPattern(
    dateString: String,
    pattern: String
): String {
    var date_string = ""
    try {

        val source_timezone = TimeZone.getDefault()
        val parsed_date = parseDate(dateString, source_timezone)

        val target_calendar = Calendar.getInstance(TimeZone.getDefault())
        if (parsed_date != null) {
            target_calendar.time = parsed_date
        }
        target_calendar.timeZone = TimeZone.getDefault()

        DateSettings.getLocaleFormat()
        val format_string = pattern

        date_string = SimpleDateFormat(format_string).format(target_calendar.time)

    } catch (e: ParseException) {
        ErrorLogger.logError(e.message.orEmpty())
    }
    return date_string
}

/**
 * Only the leading "yyyy-MM-dd" is parsed; any trailing text is ignored, so "2024-01-05T10:00:00"
 * is also accepted. The result is in the locale's short date pattern. Text whose start is not a
 * date is logged and gives "Unknown".
 */
fun formatDate(dateString: String): String {
    return try {
        val sourceFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = sourceFormat.parse(dateString)

        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }

        val format_string = DateSettings.getLocaleFormat().shortDatePattern

        val targetFormat = SimpleDateFormat(format_string)
        targetFormat.format(calendar.time)
    } catch (e: ParseException) {
        ErrorLogger.logError(e.message.orEmpty())
        "Unknown"
    }
}

/**
 * Renders the calendar's instant in the locale's short date pattern and the device's default zone.
 */
fun formatCalendar(calendar: Calendar): String {
    val format_string = DateSettings.getLocaleFormat().shortDatePattern

    val targetFormat = SimpleDateFormat(format_string)
    return targetFormat.format(calendar.time)
}

/**
 * Renders only the time of day, using the locale's time pattern and the device zone.
 */
fun formatCalendarDate(calendar: Calendar): String {
    val format_string = DateSettings.getLocaleFormat().timePattern

    val targetFormat = SimpleDateFormat(format_string)
    return targetFormat.format(calendar.time)
}

/**
 * An empty string gives "Unknown" without parsing. Otherwise the string is read as UTC and shown
 * in the device zone. parseDate reports failure as null rather than throwing, so unparsable text
 * formats the current time.
 */
fun formatDateOrUnknown(dateString: String, day_only: Boolean): String {
    return if (dateString.isNotNullOrEmpty()) {
        try {
            val parsed_date = parseUtcDate(dateString)

            val target_calendar = Calendar.getInstance()
            if (parsed_date != null) {
                target_calendar.time = parsed_date
            }
            target_calendar.timeZone = TimeZone.getDefault()

            val format_string =  if (day_only) {
                DateSettings.getLocaleFormat().dayPattern.toString()
            } else {
                DateSettings.getLocaleFormat().dateTimePattern.toString()
            }

            SimpleDateFormat(format_string).format(target_calendar.time)

        } catch (e: ParseException) {
            ErrorLogger.logError(e.message.orEmpty())
            "Unknown"
        }
    } else {
        "Unknown"
    }
}

/**
 * Reads a UTC string and returns its time of day in the device zone. Text that does not parse
 * formats the current time.
 */
fun formatDateOnly(dateString: String): String {
    return try {
        val parsed_date = parseUtcDate(dateString)

        val target_calendar = Calendar.getInstance()
        if (parsed_date != null) {
            target_calendar.time = parsed_date
        }
        target_calendar.timeZone = TimeZone.getDefault()

        val format_string = DateSettings.getLocaleFormat().timePattern

        SimpleDateFormat(format_string).format(target_calendar.time)

    } catch (e: ParseException) {
        ErrorLogger.logError(e.message.orEmpty())
        ""
    }
}

fun formatDateOrEmpty(dateString: String): String {
    // An empty string returns "" before any parsing is tried.
    return if (dateString.isNotNullOrEmpty()) {
        try {
            val parsed_date = parseUtcDate(dateString)

            val target_calendar = Calendar.getInstance()
            // A null parse result gives an empty string.
            target_calendar.time = parsed_date ?: return ""
            target_calendar.timeZone = TimeZone.getDefault()

            val format_string = DateSettings.getLocaleFormat().timePattern

            SimpleDateFormat(format_string).format(target_calendar.time)

        } catch (e: ParseException) {
            ErrorLogger.logError(e.message.orEmpty())
            ""
        }
    } else {
        ""
    }
}

/**
 * Returns "<date> at <time>". The date half comes from datePattern below; the time half comes from
 * convertDatePattern on the same string and the same sourcePattern. Both halves read UTC and show
 * the device zone. For example 23:30 UTC read on a device at UTC+1 shows the next day's date with
 * 00:30. The joining word is fixed text, not a string resource.
 */
fun formatDateAtTime(date: String): String {
    val db_format_string = DateSettings.getLocaleFormat().sourcePattern
    val dateString: String = try {
        val utcZone = TimeZone.getTimeZone("UTC")

        // The date half is read in UTC, with sourcePattern first and then the fallback
        // patterns in parseDate.
        val parsed_date = try {
            val sourceFormat = SimpleDateFormat(db_format_string)
            sourceFormat.timeZone = utcZone
            sourceFormat.parse(date)
        } catch (e: ParseException) {
            parseDate(date, utcZone)
        }

        val target_calendar = Calendar.getInstance(TimeZone.getDefault())
        if (parsed_date != null) {
            target_calendar.time = parsed_date
        }
        target_calendar.timeZone = TimeZone.getDefault()

        val format_string =  DateSettings.getLocaleFormat().datePattern.toString()

        SimpleDateFormat(format_string).format(target_calendar.time)

    } catch (e: ParseException) {
        ErrorLogger.logError(e.message.orEmpty())
        ""
    }
    // If parsing fails, the date half shows today's date while this half is "", which gives
    // "<today> at ".
    val time = convertDatePattern(date, DateSettings.getLocaleFormat().sourcePattern)
    return "$dateString at $time"
}

/**
 * The time of day of a server date string, read as written (no zone conversion), in the locale's
 * time pattern; "" when it does not parse.
 */
fun formatTime(dateString: String): String {
    val parsed = parseDate(dateString, TimeZone.getDefault()) ?: return ""
    return SimpleDateFormat(DateSettings.getLocaleFormat().timePattern, Locale.getDefault()).format(parsed)
}

/**
 * The date of an ISO date-time ("yyyy-MM-dd'T'HH:mm:ss", read in the device zone) in the locale's
 * date pattern; "" when it does not parse.
 */
fun formatIsoDate(dateString: String): String {
    return try {
        val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val date = sourceFormat.parse(dateString) ?: return ""
        SimpleDateFormat(DateSettings.getLocaleFormat().datePattern, Locale.getDefault()).format(date)
    } catch (e: ParseException) {
        ErrorLogger.logError(e.message.orEmpty())
        ""
    }
}

/**
 * A UTC server date shown in the device zone with the month as a word: with [front] the month
 * comes first ("January 5, 2024"), otherwise the day does ("5 January 2024"); [monthFullName]
 * picks "January" over "Jan". "" when it does not parse.
 */
fun formatDateWithMonthName(dateString: String, front: Boolean, monthFullName: Boolean): String {
    val parsed = parseUtcDate(dateString) ?: return ""
    val month = if (monthFullName) "MMMM" else "MMM"
    val pattern = if (front) "$month d, yyyy" else "d $month yyyy"
    return SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = TimeZone.getDefault() }.format(parsed)
}

/**
 * Reads the string in the device zone, ignoring any trailing fraction or zone suffix, and returns
 * only its time of day in the locale's time pattern. Returns "" when the start does not parse.
 */
fun formatIsoDateTime(dateString: String): String {
    return try {
        val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val date = sourceFormat.parse(dateString)

        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }

        val format_string = DateSettings.getLocaleFormat().timePattern

        val targetFormat = SimpleDateFormat(format_string, Locale.getDefault())
        targetFormat.format(calendar.time)
    } catch (e: ParseException) {
        ErrorLogger.logError(e.message.orEmpty())
        ""
    }
}

/**
 * Parses the six-fraction-digit UTC form and switches the calendar to the device zone, keeping the
 * instant. Both a failed parse and a null result leave the calendar at the current time. A failure
 * is also logged.
 */
fun String.parseIsoCalendar(): Calendar {
    val cal = Calendar.getInstance()
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    try {
        cal.time = sdf.parse(this) ?: Date()
    } catch (e: Exception) {
        ErrorLogger.logError(e.message ?: "")
    }

    cal.timeZone = TimeZone.getDefault()
    return cal
}

fun convertDatePattern(dateString: String, input_pattern: String): String {
    return try {
        val utcZone = TimeZone.getTimeZone("UTC")
        val deviceZone = TimeZone.getDefault()
        // getTimeZone never returns null, so the source zone here is UTC.
        val sourceZone = utcZone ?: deviceZone

        // The caller's pattern is tried first. If it throws, the parseDate patterns are tried in
        // the same UTC zone.
        val parsed_date = try {
            val sourceFormat = SimpleDateFormat(input_pattern)
            sourceFormat.timeZone = sourceZone

            sourceFormat.parse(dateString)
        } catch (e: ParseException) {
            parseDate(dateString, sourceZone)
        }

        // The result is the time of day in the locale's time pattern, in the device zone. For
        // example 09:15 UTC on a device at UTC+2 renders 11:15.
        val target_calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // A null from the fallback gives an empty string.
        target_calendar.time = parsed_date ?: return ""
        target_calendar.timeZone = TimeZone.getDefault()

        val format_string = DateSettings.getLocaleFormat().timePattern

        SimpleDateFormat(format_string).format(target_calendar.time)

    } catch (e: ParseException) {
        ErrorLogger.logError(e.message.orEmpty())
        ""
    }
}

/**
 * True only when this calendar's instant is strictly earlier than the moment of the call. Zones do
 * not affect the result.
 */
fun Calendar.isBeforeNow(): Boolean {
    val now = Calendar.getInstance()
    now.time = Date(System.currentTimeMillis())
    return this.before(now)
}

/**
 * The trailing Z is a quoted literal. That is accurate only because the formatter's zone is set to
 * UTC on the next lines. One S letter prints the millisecond count with no zero padding.
 */
fun toIsoUtcString(date: Date): String {
    val utcString = "UTC"
    var dateString: String

    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone(utcString)
    dateString = sdf.format(date)

    return dateString
}

/**
 * Uses the system display metrics, not those of a Context, and truncates the result. For example 3
 * dp at density 2.625 gives 7.875, which becomes 7 px.
 */
fun dpToPx(dp: Int): Int {
    val d = Resources.getSystem().displayMetrics.density
    return (dp * d).toInt()
}

/**
 * Tint the drawable by the color resolved from the designated theme attribute.
 */
fun tintDrawableWithAttr(context: Context, @AttrRes attr: Int, drawable: Drawable?) {
    // A null drawable is skipped. The tint is the color resolved from the theme attribute of the
    // given context.
    drawable?.apply {
        DrawableCompat.setTint(this,  context.resolveThemeColor(attr))
    }
}

/**
 * Resolve the given color resource attribute.
 */
@ColorInt
fun Context.resolveThemeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    // resolveRefs true follows references to the final value. If the attribute is not in the
    // theme, data stays 0, which is transparent.
    theme.resolveAttribute(attr, value, true)
    return value.data
}

/**
 * Loads the animated vector and restarts it at each end, so it loops as long as the drawable stays
 * in the view.
 */
fun playAnimatedDrawable(imageView: ImageView) {
    val animatable = AnimatedVectorDrawableCompat.create(imageView.context, R.drawable.ic_thrillshare_anim)
    if (animatable != null) {
        animatable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                // The restart is posted to the view's queue, so it runs after the end callback has
                // returned, not inside it.
                imageView.post { animatable.start() }
            }
        })
    }
    // If create returned null, the view is cleared and the cast below yields null, so nothing
    // starts.
    imageView.setImageDrawable(animatable)
    (imageView.drawable as Animatable?)?.start()
}

/**
 * True only for a non-empty name whose package is installed and enabled. On Android 11 and later,
 * a package hidden by package-visibility rules reads as not installed, so this returns false.
 */
fun isAppEnabled(context: Context, packageName: String): Boolean {
    if (packageName.isNotNullOrEmpty()) {

        val packageManager = context.packageManager
        val isInstalled = try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        if (isInstalled) {
            val appInfo: ApplicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
            return appInfo.enabled
        }
    }
    return false
}

/**
 * The negative button only dismisses the dialog. The callback runs only on the positive button.
 * The title is resolved to a string here, while the message is passed as a resource id.
 */
fun showConfirmDialog(context: Context, @StringRes title: Int, @StringRes message: Int, callback: (() -> Unit)) {
    MaterialAlertDialogBuilder(context).apply {
        setTitle(context.resources.getString(title))
        setMessage(message)
        setNegativeButton(context.resources.getString(R.string.decline_dialog)) { _, _ -> }
        setPositiveButton(context.resources.getString(R.string.accept_dialog)) { _, _ ->
            callback.invoke()
        }
    }.show()
}

/**
 * The error flag picks the error icon and the colorError/colorOnError theme colors, otherwise the
 * success ones. The snackbar is shown only when the factory returns one.
 */
fun showResSnackbar(
    notificationParent: View,
    @StringRes message: Int,
    error: Boolean = false,
    buttonCallback: () -> Unit = {}
) {
    NotificationSnackbar.Factory.make(
        notificationParent,
         notificationParent.resources.getString(message),
         null,
        if(error) R.drawable.ic_error else R.drawable.ic_success,
        if(error) notificationParent.context.resolveThemeColor(R.attr.colorError)
        else notificationParent.context.resolveThemeColor(R.attr.colorSuccess),
        if(error) notificationParent.context.resolveThemeColor(R.attr.colorOnError)
        else notificationParent.context.resolveThemeColor(R.attr.colorOnSuccess),
    )?.show()
}

/**
 * Same as showResSnackbar, with text the caller has already resolved.
 */
fun showTextSnackbar(
    notificationParent: View,
    message: String,
    error: Boolean = false,
    buttonCallback: () -> Unit = {}
) {
    NotificationSnackbar.Factory.make(
        notificationParent,
        message,
        null,
        if(error) R.drawable.ic_error else R.drawable.ic_success,
        if(error) notificationParent.context.resolveThemeColor(R.attr.colorError)
        else notificationParent.context.resolveThemeColor(R.attr.colorSuccess),
        if(error) notificationParent.context.resolveThemeColor(R.attr.colorOnError)
        else notificationParent.context.resolveThemeColor(R.attr.colorOnSuccess),
    )?.show()
}

/**
 * Clears the focus of the argument view but hides the keyboard of the receiver's window. If the
 * receiver is not attached to a window, its token is null and nothing is hidden.
 */
fun View.hideKeyboard(view: View?) {
    view?.clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Return the last match of the pattern in the provided string if it matches the
 * pattern as a whole, otherwise an empty string.
 */
fun extractPattern(str: String?): String {
    val matcher = PatternsCompat.WEB_URL.matcher(str ?: "")
    var result = ""
    while (matcher.find()) {
        result = matcher.group()
    }
    return if (result.isNotEmpty() && PatternsCompat.WEB_URL.matcher(result).matches()) result else ""
}

/**
 * The helpers above for callers that reach them through the AppHelpers name (from Kotlin, and
 * as static methods from Java).
 */
object AppHelpers {

    @JvmStatic
    fun dpToPx(dp: Int): Int = app.helpers.dpToPx(dp)

    @JvmStatic
    @ColorInt
    fun resolveThemeColor(context: Context, @AttrRes attr: Int): Int = context.resolveThemeColor(attr)

    @JvmStatic
    fun tint(context: Context, @AttrRes attr: Int, drawable: Drawable?) =
        app.helpers.tintDrawableWithAttr(context, attr, drawable)

    @JvmStatic
    @JvmOverloads
    fun showTextSnackbar(view: View, message: String, error: Boolean = false, buttonCallback: () -> Unit = {}) =
        app.helpers.showTextSnackbar(view, message, error, buttonCallback)

    @JvmStatic
    @JvmOverloads
    fun showResSnackbar(view: View, @StringRes message: Int, error: Boolean = false, buttonCallback: () -> Unit = {}) =
        app.helpers.showResSnackbar(view, message, error, buttonCallback)

    /**
     * The form the Java dispatchers call: the last argument is the default-argument mask of the
     * Kotlin call they were taken from (the button callback is left at its default), not a value.
     */
    @JvmStatic
    fun showTextSnackbar(view: View, message: String, error: Boolean, defaultsMask: Int) =
        app.helpers.showTextSnackbar(view, message, error)

    /** As the one above, for a string resource. */
    @JvmStatic
    fun showResSnackbar(view: View, @StringRes message: Int, error: Boolean, defaultsMask: Int) =
        app.helpers.showResSnackbar(view, message, error)

    @JvmStatic
    fun showConfirmDialog(context: Context, @StringRes title: Int, @StringRes message: Int, callback: () -> Unit) =
        app.helpers.showConfirmDialog(context, title, message, callback)

    /**
     * Hides the soft keyboard of [view]'s window; [focused] only loses focus.
     */
    @JvmStatic
    fun hideKeyboard(view: View, focused: View?) = view.hideKeyboard(focused)

    /**
     * Hides the soft keyboard of the activity's window, clearing the focus of its focused view.
     */
    @JvmStatic
    fun hideKeyboard(activity: android.app.Activity, view: View) = view.hideKeyboard(activity.currentFocus)

    @JvmStatic
    fun getPicturesDirPath(fragment: Fragment): String = fragment.getPicturesDirPath()

    /**
     * Opens the system "create document" picker through the launcher, suggesting [title] as the
     * file name. The launcher's contract decides the document type; [mimeType] names the type the
     * caller expects and is not part of the request.
     */
    @JvmStatic
    fun launchCreateDocument(launcher: ActivityResultLauncher<String>, title: String, mimeType: String) {
        // The launcher's input is the suggested file name. The result Uri goes to the callback
        // registered with the launcher.
        launcher.launch(title)
    }

    @JvmStatic
    fun shareText(context: Context, text: String) = context.shareText(text)

    @JvmStatic
    fun openMapsNavigation(context: Context, latitude: String, longitude: String) =
        context.openMapsNavigation(latitude, longitude)

    @JvmStatic
    fun playAnimatedDrawable(imageView: ImageView) = app.helpers.playAnimatedDrawable(imageView)

    @JvmStatic
    fun isGoogleDriveUrl(link: String): Boolean = app.helpers.isGoogleDriveUrl(link)

    @JvmStatic
    fun fetchPageTitle(link: String): String = app.helpers.fetchPageTitle(link)

    @JvmStatic
    fun parseUtcDate(dateString: String?): Date? = app.helpers.parseUtcDate(dateString)

    @JvmStatic
    fun parseIsoCalendar(dateString: String): Calendar = dateString.parseIsoCalendar()

    @JvmStatic
    fun isBeforeNow(calendar: Calendar): Boolean = calendar.isBeforeNow()

    @JvmStatic
    fun toIsoUtcString(date: Date): String = app.helpers.toIsoUtcString(date)

    /**
     * Overloaded by parameter type with formatDate(Calendar) below, so Java and Kotlin both pick
     * one by the argument passed.
     */
    @JvmStatic
    fun formatDate(dateString: String): String = app.helpers.formatDate(dateString)

    @JvmStatic
    fun formatTime(dateString: String): String = app.helpers.formatTime(dateString)

    @JvmStatic
    fun formatIsoDate(dateString: String): String = app.helpers.formatIsoDate(dateString)

    @JvmStatic
    fun formatIsoDateTime(dateString: String): String = app.helpers.formatIsoDateTime(dateString)

    /**
     * Short date of a Calendar. formatTime(Calendar) below is the time-of-day counterpart.
     */
    @JvmStatic
    fun formatCalendar(calendar: Calendar): String = app.helpers.formatCalendar(calendar)

    /**
     * Time of day, in the locale's time pattern.
     */
    @JvmStatic
    fun formatCalendarDate(calendar: Calendar): String = app.helpers.formatCalendarDate(calendar)

    /** The day of [calendar] in the locale's short date pattern. */
    @JvmStatic
    fun formatDate(calendar: Calendar): String = app.helpers.formatCalendar(calendar)

    /** The time of [calendar] in the locale's time pattern. */
    @JvmStatic
    fun formatTime(calendar: Calendar): String = app.helpers.formatCalendarDate(calendar)

    @JvmStatic
    fun formatDateOrEmpty(dateString: String): String = app.helpers.formatDateOrEmpty(dateString)

    @JvmStatic
    fun formatDateWithPattern(dateString: String, pattern: String): String =
        app.helpers.formatDateWithPattern(dateString, pattern)

    /**
     * Output form is "<date> at <time>", as built by the top-level function.
     */
    @JvmStatic
    fun formatDateAtTime(date: String): String = app.helpers.formatDateAtTime(date)

    /**
     * Returns the time of day of a string read with the caller's pattern in UTC.
     */
    @JvmStatic
    fun convertDatePattern(dateString: String, pattern: String): String =
        app.helpers.convertDatePattern(dateString, pattern)

    /**
     * See formatDateWithMonthName.
     */
    @JvmStatic
    fun formatDateWithZone(dateString: String, front: Boolean, monthFullName: Boolean): String =
        formatDateWithMonthName(dateString, front, monthFullName)
}
