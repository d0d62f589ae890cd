package attachments2

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.constraint.ConstraintApplier
import app.constraint.ConstraintSide

/** Starts the set from [layout]'s current constraints. */
fun ConstraintSet.cloneFrom(layout: ConstraintLayout) = clone(layout)

/** Clears the end side of the view with [id], so it can be connected anew. */
fun ConstraintApplier.applyConstraint(id: Int) = applyConstraint(id, ConstraintSide.END)
