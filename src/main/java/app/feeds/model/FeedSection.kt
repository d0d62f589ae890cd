package app.feeds.model

import app.feed.model.FeedItem

/**
 * A live-feed album: its name and description, who posted it, when (created, epoch millis;
 * latestDate as the server formats it) and its images. Its creation time identifies it.
 */
data class FeedSection(
    val created: Long = 0L,
    val name: String = "",
    val description: String = "",
    val providerName: String = "",
    val latestDate: String = "",
    val attachments: List<AttachmentItem> = emptyList()
) : FeedItem(created) {

    /**
     * The full-size image urls, in album order, as the gallery takes them.
     */
    fun imageUrls(): Array<String> = attachments.map { it.baseImage }.toTypedArray()
}
