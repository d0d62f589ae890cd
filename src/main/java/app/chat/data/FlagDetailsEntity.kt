package app.chat.data

/**
 * Status and resolution fields stay empty strings until set, never null.
 */
data class FlagDetailsEntity(
    val status: String = "",
    val messageFlagId: String = "",
    val resolvedAt: String = "",
    val resolutionType: String = ""
)
