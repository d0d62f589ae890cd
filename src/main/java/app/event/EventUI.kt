/*
 * Holds one event's display data; the var fields, from expanded down to customSectionId, can be
 * changed after creation, while the others stay fixed.
 */
package app.event

data class EventUI(
    val id: Long = 0,
    val title: String = "",
    val venue: String = "",
    val description: String = "",
    val all_day: Boolean = false,
    val formatted_start: String = "",
    val formatted_end: String = "",
    val latitude: String = "",
    val longitude: String = "",
    var expanded: Boolean = false,
    var startDate: String = "",
    var endDate: String = "",
    var parsedTime: String = "",
    var customSectionId: Long = 0
)
