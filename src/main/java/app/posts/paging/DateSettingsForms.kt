package app.posts.paging

import app.helpers.DateSettings

/** The date and time formats of the device's locale, as the settings give them now. */
fun DateSettings.current(): DateSettings.LocaleFormat = getLocaleFormat()

/** The date pattern of these formats. */
val DateSettings.LocaleFormat.pattern: String
    get() = datePattern
