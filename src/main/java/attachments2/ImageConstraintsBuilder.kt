/*
 * Pins an image row's image container and its attachment info to the parent's end. It copies the
 * container's current constraints into the applier, connects each view's end to the parent's end,
 * then applies the result back to the same container. The adapter runs it only when gravity is 2.
 */
package attachments2

import app.constraint.ConstraintApplier

internal class ImageConstraintsBuilder(private val holder: MessageAttachmentsAdapter.ImageViewHolder) :
    (ConstraintApplier) -> Unit {
    override fun invoke(applier: ConstraintApplier) {
        val layout = holder.binding.container
        applier.cloneFrom(layout)

        applier.applyConstraint(holder.binding.imageContainer.id)

        // Connect the view's end side (7) to the end side of the parent (id 0)
        applier.connect(
            holder.binding.imageContainer.id,
            7,
            0,
            7,
        )

        applier.applyConstraint(holder.binding.attachmentInfo.id)

        applier.connect(
            holder.binding.attachmentInfo.id,
            7,
            0,
            7,
        )

        val layout1 = holder.binding.container
        applier.applyTo(layout1)
    }

}
