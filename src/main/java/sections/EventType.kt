package sections

/** EventType under the name the first commit imports it by. */
typealias EventType = app.model.EventType
