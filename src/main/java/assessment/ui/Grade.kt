/*
 * Only three grades exist, in ordinal order A, D, F.
 */
package assessment.ui

/** How a question was answered: full points (A), some (D) or none (F). */
enum class Grade {
    A,
    D,
    F
}
