package app.constraint

import androidx.constraintlayout.widget.b_2

class ConstraintApplier : b_2() {
    /**
     * Clears the [constraint] side of the view with the given [id].
     */
    fun applyConstraint(
        id: Int,
        constraint: Constraint
    ) = when (constraint) {
        // The integers are the side codes passed to c for each constraint side.
        Constraint.TOP -> c(id, 3)
        Constraint.BOTTOM -> c(id, 4)
        Constraint.START -> c(id, 6)
        Constraint.END -> c(id, 7)
    }
}
