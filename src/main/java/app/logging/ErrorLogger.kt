package app.logging

/** The app's error logger under the name the stream's data source imports. */
typealias ErrorLogger = app.core.ErrorLogger
