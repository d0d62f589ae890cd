/*
 * Models the questions of a form and whether each has been answered. Each subtype keeps its own
 * answer state, which callers set: selection flags on shared AnswerOption objects, or text, date,
 * time or rating fields. Every subtype derives isAnswered and isMissingRequired from that state on
 * each call rather than caching it. A required question counts as missing when it holds no answer.
 * DateQuestion also carries helpers that format a 12-hour time and read the default time zone's
 * UTC offset.
 */
package app.question

import app.extensions.isNullOrZero
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

abstract class Question(
    val questionId: Int,
    val title: String?,
    val description: String?,
    val required: Boolean
) {
    /**
     * Both checks read the current state on every call, so their results follow any later change
     * to options or fields.
     */
    abstract fun isAnswered(): Boolean
    abstract fun isMissingRequired(): Boolean

    class SingleSelectQuestion(
        questionId: Int, title: String, description: String,
        val options: List<AnswerOption>, required: Boolean
    ) : Question(questionId, title, description, required) {

        override fun isAnswered(): Boolean = options.any { it.isSelected }

        override fun isMissingRequired(): Boolean {
            return required && (options.none { it.isSelected })
        }

        /**
         * Returns the id of the first selected option in list order, or null when none is
         * selected; if several are selected, only the first counts.
         */
        fun getSelectedId(): Int? = options.firstOrNull { it.isSelected }?.id
    }

    class MultiSelectQuestion(
        questionId: Int, title: String, description: String,
        val options: List<AnswerOption>, required: Boolean
    ) : Question(questionId, title, description, required) {

        override fun isAnswered(): Boolean = options.any { it.isSelected }

        override fun isMissingRequired(): Boolean {
            return required && getSelectedAnswers().selected.isEmpty()
        }

        /**
         * Builds a fresh SelectedAnswers on each call, keeping the options in their list order.
         */
        fun getSelectedAnswers(): SelectedAnswers {
            val selected = options.filter { it.isSelected }
            return SelectedAnswers(selected)
        }
    }

    class ListQuestion(
        questionId: Int, title: String, description: String,
        val options: List<AnswerOption>, required: Boolean
    ) : Question(questionId, title, description, required) {

        override fun isAnswered(): Boolean = options.any { it.isSelected }

        override fun isMissingRequired(): Boolean {
            return required && !isAnswered()
        }
    }

    class OptionListQuestion(
        questionId: Int, title: String, description: String,
        val options: List<AnswerOption>, required: Boolean
    ) : Question(questionId, title, description, required) {
        var hasSelection = false

        override fun isAnswered(): Boolean = options.any { it.isSelected }

        override fun isMissingRequired(): Boolean {
            if (!required) return false
            return options.none { it.isSelected }
        }
    }

    class TextQuestion(
        questionId: Int, val maxLength: Int, title: String, description: String, required: Boolean
    ) : Question(questionId, title, description, required) {
        var text: String = ""

        override fun isAnswered(): Boolean = text.isNotBlank()

        override fun isMissingRequired(): Boolean {
            return required && text.isEmpty()
        }
    }

    class NumericQuestion(
        questionId: Int, val maxLength: Int, title: String, description: String, required: Boolean
    ) : Question(questionId, title, description, required) {
        var text: String = ""

        override fun isAnswered(): Boolean = text.isNotBlank()

        override fun isMissingRequired(): Boolean {
            return required && text.isEmpty()
        }
    }

    class EmailQuestion(
        questionId: Int, val maxLength: Int, title: String, description: String, required: Boolean
    ) : Question(questionId, title, description, required) {
        var text: String = ""

        override fun isAnswered(): Boolean = text.isNotBlank()

        override fun isMissingRequired(): Boolean {
            return required && text.isEmpty()
        }
    }

    class DateQuestion(
        questionId: Int, title: String, description: String,
        val type: String?, required: Boolean
    ) : Question(questionId, title, description, required) {
        var date: String = ""
        var time: String = ""

        /**
         * A type of "date" needs only date and a type of "time" needs only time; any other type,
         * null included, needs both to be non-blank.
         */
        override fun isAnswered(): Boolean = when (type) {
            "date" -> date.isNotBlank()
            "time" -> time.isNotBlank()
            else -> date.isNotBlank() && time.isNotBlank()
        }

        override fun isMissingRequired(): Boolean = required && !isAnswered()

        object TimeFormatter {
            // Converts a 24-hour time to 12-hour text: formatTime(0, 30) gives "12:30 AM",
            // formatTime(13, 5) gives "1:05 PM", and hour 12 stays 12 with PM.
            fun formatTime(hour: Int, minute: Int): String {
                val displayHour = when {
                    hour == 0 -> 12
                    hour > 12 -> hour - 12
                    else -> hour
                }
                val displayMinute = if (minute < 10) "0$minute" else minute.toString()
                val amPm = if (hour < 12) "AM" else "PM"
                return "$displayHour:$displayMinute $amPm"
            }
        }

        companion object {
            /**
             * The formatter uses the default time zone, not the calendar's UTC zone, so this
             * yields the default zone's current offset in the "Z" pattern form, such as "-0500".
             */
            fun getTimezoneOffset(): String {
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault())
                val formatter = SimpleDateFormat("Z", Locale.getDefault())
                return formatter.format(calendar.time)
            }
        }
    }

    /**
     * Starts with id 0, no title or description, not required, and a rating of 0, which isAnswered
     * treats as unanswered.
     */
    class RatingQuestion protected constructor() : Question(0, null, null, false) {
        var rating: Int = 0

        override fun isAnswered(): Boolean = rating > 0

        override fun isMissingRequired(): Boolean {
            return required && rating.isNullOrZero()
        }
    }
}
