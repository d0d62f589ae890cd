package settings

/** DateSettings under the name the first commit imports it by. */
typealias DateSettings = app.helpers.DateSettings
