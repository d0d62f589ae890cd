package app.factory

/**
 * One loaded page of events, with the number of pages and of events on the server.
 */
data class EventsPage(
    val pageCount: Int = 0,
    val totalCount: Int = 0,
    val events: List<FormItem> = emptyList()
)
