package app.constraint

import androidx.constraintlayout.widget.ConstraintSet as b_2

class ConstraintApplier : b_2() {
    /**
     * Clears the [constraint] side of the view with the given [id].
     */
    fun applyConstraint(
        id: Int,
        constraint: ConstraintSide
    ) = when (constraint) {
        // The integers are the side codes passed to clear for each constraint side.
        ConstraintSide.TOP -> clear(id, 3)
        ConstraintSide.BOTTOM -> clear(id, 4)
        ConstraintSide.START -> clear(id, 6)
        ConstraintSide.END -> clear(id, 7)
    }
}
