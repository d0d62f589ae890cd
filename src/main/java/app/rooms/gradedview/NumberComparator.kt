package app.rooms.gradedview

import androidx.lifecycle.k1_2
import domain.QuestionResult

/** Orders question results by their numeric question number. */
class NumberComparator<T> : Comparator<QuestionResult> {
    /**
     * Compares integer values, so question 10 sorts after question 9.
     */
    override fun compare(first: QuestionResult, second: QuestionResult): Int {
        return k1_2.p(
            first.question.questionNumber.toInt(),
            second.question.questionNumber.toInt()
        )
    }
}
