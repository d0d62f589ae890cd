package app.forms.elements

/**
 * One question of a submittable form, mapped from the API's element. [type] is the API's element
 * type (MULTIPLE_CHOICE, SINGLE_CHOICE, SHORT_ANSWER, PHONE_NUMBER, EMAIL, DATE_TIME ...).
 */
data class FormElement(
    val id: String,
    val type: String,
    val title: String,
    val description: String,
    val required: Boolean,
    val multiSelection: Boolean,
    val maxLength: Int,
    val format: String?,
    val choices: List<ElementChoice>?,
)
