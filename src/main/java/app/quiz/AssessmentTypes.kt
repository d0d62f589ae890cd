/*
 * Names the four question kinds, in a fixed declared order.
 */
package app.quiz

/**
 * Kind of a question of an assessment the student answers; each has its own row layout.
 */
enum class AssessmentTypes {
    SHORT_ANSWER_INTEGER,
    LONG_ANSWER,
    SINGLE_CHOICE,
    MULTIPLE_CHOICE
}
