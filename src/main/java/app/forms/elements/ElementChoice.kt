package app.forms.elements

/**
 * One choice of a choice element: [elementId] is the element (question) it belongs to and
 * [value] the text shown for it.
 */
data class ElementChoice(
    val id: String,
    val elementId: Int,
    val value: String,
)
