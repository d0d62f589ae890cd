package app.schedule.model

/**
 * A mapped schedule page: the page it is ([start], as the paging range gives it), the number of
 * pages ([end]) and its items in response order.
 */
data class ScheduleGroup(
    val start: Int,
    val end: Int,
    val items: List<ScheduleItem>
)
