package app.models

/** EventsData under the name the first commit imports it by. */
typealias EventsData = app.model.EventsData
