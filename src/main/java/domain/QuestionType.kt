/*
 * Maps the API's type names onto the enum by comparing them with each constant's name, ignoring
 * case, so "long_text" and "LONG_TEXT" both give LONG_TEXT and null matches nothing.
 */
package domain

/**
 * Kind of a question in a graded assessment's results, as the API names it ("long_text",
 * "short_text", "multanswer", "choice").
 */
enum class QuestionType {
    LONG_TEXT,
    SHORT_TEXT,
    MULTANSWER,
    CHOICE;

    companion object {
        /** The type for the API's name of it; an unknown name reads as a short text question. */
        @JvmStatic
        fun fromApi(name: String?): QuestionType =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: SHORT_TEXT
    }
}
