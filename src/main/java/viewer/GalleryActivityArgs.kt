/*
 * Moves the gallery's image list and start index through a Bundle; toBundle and fromBundle use the
 * same two keys, so a round trip restores both.
 */
package viewer

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the gallery: the image urls under "images" and the one to start at under
 * "position" (0 when absent).
 */
data class GalleryActivityArgs(
    val list: Array<String>? = null,
    val index: Int = 0
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putStringArray("images", list)
        putInt("position", index)
    }

    /**
     * A data class would compare arrays by reference, so equality compares their contents instead;
     * two null lists are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryActivityArgs) return false
        return (list?.contentEquals(other.list) ?: (other.list == null)) && index == other.index
    }

    /**
     * Agrees with equals: the list's content hash, 0 for null, times 31 plus the index, so a null
     * list at index 2 hashes to 2.
     */
    override fun hashCode(): Int = 31 * (list?.contentHashCode() ?: 0) + index

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryActivityArgs {
            bundle.classLoader = GalleryActivityArgs::class.java.classLoader
            return GalleryActivityArgs(
                bundle.getStringArray("images"),
                if (bundle.containsKey("position")) bundle.getInt("position") else 0
            )
        }
    }
}
