package app.model

/**
 * One filter option of a school section (a category, a sport, a notification group).
 */
data class AnswerItem(
    @JvmField val order: Int = 0,
    @JvmField val id: Long = 0,
    @JvmField val title: String = ""
)
