package app.model

/**
 * Model class for Language
 */
data class Language(
    val languageId: Long = -1,
    val languageName: String = "",
    val languageCode: String = ""
) : NamedId(languageName, languageId)
