package app.model

/**
 * One section of a school (news, events, dining, ...), with its filter options. [key] is the
 * section's icon/key name; [scrollToId] is the item a deep link asks the section to show.
 */
data class EventsData(
    @JvmField val id: Long = 0,
    @JvmField val title: String = "",
    @JvmField val key: String = "",
    @JvmField val answers: List<AnswerItem> = listOf(),
    @JvmField val values: List<String> = listOf(),
    @JvmField val subtitle: String = "",
    @JvmField val type: EventType = EventType.HOME,
    @JvmField val order: Int = 0,
    @JvmField val scrollToId: Long? = null
)
