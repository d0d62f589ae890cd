package app.date

/** The app's date parser under the name the stream's data source imports. */
typealias DateParser = app.core.DateParser
