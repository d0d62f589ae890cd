package app.provider.items

/**
 * A notification group a user can subscribe to: its id, name, the organization it belongs to and
 * whether the user is subscribed.
 */
data class GroupItem(
    val id: Long = 0L,
    val name: String = "",
    val orgId: Long = 0L,
    val isChecked: Boolean = false
)
