package app.factory

/**
 * An event as loaded from the api: startDate and endDate are ISO dates, the formatted forms are
 * the server's display text; timestamp is the start in epoch millis (0 when unknown).
 */
data class FormItem(
    val id: Long = 0L,
    val title: String = "",
    val location: String = "",
    val description: String = "",
    val allDay: Boolean = false,
    val formattedStart: String = "",
    val formattedEnd: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val category: String = "",
    val isPrivate: Boolean = false,
    val timestamp: Long = 0L,
    val url: String? = null
)
