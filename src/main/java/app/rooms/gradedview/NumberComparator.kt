package app.rooms.gradedview

import domain.QuestionResult

/** Orders question results by their numeric question number. */
class NumberComparator<T> : Comparator<QuestionResult> {
    /**
     * Compares integer values, so question 10 sorts after question 9.
     */
    override fun compare(first: QuestionResult, second: QuestionResult): Int {
        return compareValues(
            first.question.questionNumber.toInt(),
            second.question.questionNumber.toInt()
        )
    }
}
