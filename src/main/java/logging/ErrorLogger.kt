package logging

/** ErrorLogger under the name the first commit imports it by. */
typealias ErrorLogger = app.core.ErrorLogger
