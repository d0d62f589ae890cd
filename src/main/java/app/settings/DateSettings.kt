package app.settings

/** The app's date settings under the name the stream's data source imports. */
typealias DateSettings = app.helpers.DateSettings

