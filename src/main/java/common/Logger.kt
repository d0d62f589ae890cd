package common

/** Logger under the name the first commit imports it by. */
typealias Logger = app.core.Logger
