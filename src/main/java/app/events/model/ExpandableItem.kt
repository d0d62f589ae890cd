/*
 * Event row data with one mutable flag. Only the constructor values take part in equals, hashCode
 * and copy, so expanded and the derived fields placeName, address and time never make two rows
 * unequal; copy() recomputes the derived fields from the copied values.
 */
package app.events.model

/**
 * An event row of the events lists; tapping it expands its description. Fields are plain JVM
 * fields, as the screens' Java callbacks read them directly. startDate and endDate are ISO dates
 * ("2024-05-01T18:30:00"), the display forms are prepared by the paging source; timestamp is the
 * start in epoch millis.
 */
data class ExpandableItem(
    @JvmField val id: Long = 0L,
    @JvmField val title: String = "",
    @JvmField val description: String = "",
    @JvmField val allDay: Boolean = false,
    @JvmField val startDate: String = "",
    @JvmField val endDate: String = "",
    @JvmField val location: String = "",
    @JvmField val category: String = "",
    @JvmField val isPrivate: Boolean = false,
    @JvmField val timestamp: Long = 0L,
    @JvmField val startDateDisplay: String = "",
    @JvmField val endDateDisplay: String = "",
    @JvmField val schedule: String = "",
    @JvmField val url: String? = null,
    @JvmField val latitude: String = "",
    @JvmField val longitude: String = ""
) {
    /** The venue name and the address, for the maps search. */
    @JvmField val placeName: String = location
    /**
     * placeName and address both repeat location, so the maps search receives the same text for
     * both.
     */
    @JvmField val address: String = location

    /** The time part of the schedule, shown for events that are not all-day. */
    @JvmField val time: String = schedule

    /** Whether the row shows its full description; toggled by the list. */
    @JvmField var expanded: Boolean = false
}
