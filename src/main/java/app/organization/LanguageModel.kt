package app.organization

/**
 * A language content can be read in; id is its place in the organization's list.
 */
data class LanguageModel(
    val id: Long = -1,
    val name: String = "",
    val languageCode: String = ""
)
