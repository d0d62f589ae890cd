package app.athletics.domain

/**
 * A score line under a game; the primary line is the final score.
 */
data class AthleticsScoreItem(
    val id: String,
    val text: String,
    val isPrimary: Boolean
)
