package app.chat.data

/**
 * Every field defaults to an empty string, so a no-argument instance exists.
 */
data class AssociationEntity(
    val id: String = "",
    val title: String = "",
    val type: String = "",
)
