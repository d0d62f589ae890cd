package app.news.model

/** EventsData under the name the first commit imports it by. */
typealias EventsData = app.model.EventsData
