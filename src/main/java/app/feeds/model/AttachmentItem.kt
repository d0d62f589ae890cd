package app.feeds.model

import java.io.Serializable

/**
 * One image of a live-feed album: the full image, its preview (customScreenshot) and its size.
 */
data class AttachmentItem(
    val created: Long = 0L,
    val customScreenshot: String = "",
    val baseImage: String = "",
    val baseWidth: Int = 400,
    val baseHeight: Int = 400
) : Serializable {

    /**
     * The preview when there is one, else the full image.
     */
    val thumbnail: String get() = customScreenshot.ifEmpty { baseImage }
}
