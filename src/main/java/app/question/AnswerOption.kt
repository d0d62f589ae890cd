/*
 * Holds one selectable answer of a question, keyed by question id and option id, with a mutable
 * selection flag that the Question types read.
 */
package app.question

class AnswerOption(
    val questionId: Int,
    val id: Int,
    val title: String
) {
    var isSelected = false
    override fun toString(): String {
        return "AnswerOption(questionId=$questionId, id=$id, title=$title, isSelected=$isSelected)"
    }

    /**
     * Equality and the hash both include isSelected, so toggling the flag changes both.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnswerOption) return false
        return questionId == other.questionId && id == other.id && title == other.title && isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = questionId * 31 + id
        result = result * 31 + title.hashCode()
        return result * 31 + if (isSelected) 1 else 0
    }
}
