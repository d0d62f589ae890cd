/*
 * The four sides a constraint can attach to, carrying no extra data.
 */
package app.constraint

/**
 * A side of a view's constraints in a ConstraintLayout.
 */
enum class ConstraintSide {
    TOP,
    BOTTOM,
    START,
    END
}
