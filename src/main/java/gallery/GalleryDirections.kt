/*
 * Navigation action that carries a string array of images and a start index, packed into a Bundle
 * by GalleryActivityArgs each time arguments is read.
 */
package gallery

import android.os.Bundle
import androidx.navigation.NavDirections
import viewer.GalleryActivityArgs

/**
 * Opens the gallery through [actionId] at image [index] of [images].
 */
data class GalleryDirections(
    override val actionId: Int,
    val images: Array<String>,
    val index: Int
) : NavDirections {

    override val arguments: Bundle
        get() = GalleryActivityArgs(images, index).toBundle()

    /**
     * An array's own equals compares identity, so equals and hashCode compare images by content
     * instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryDirections) return false
        return actionId == other.actionId && images.contentEquals(other.images) && index == other.index
    }

    override fun hashCode(): Int = (actionId * 31 + images.contentHashCode()) * 31 + index
}
