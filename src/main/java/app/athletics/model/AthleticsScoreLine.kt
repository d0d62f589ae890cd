/*
 * Holds one score line's id, text and whether it is primary.
 */
package app.athletics.model

data class AthleticsScoreLine(
    val id: String,
    val isPrimary: Boolean,
    val text: String
)
