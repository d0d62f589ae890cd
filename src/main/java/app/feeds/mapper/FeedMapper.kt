/*
 * Converts live-feed and news responses into FeedItem rows. mapSection sends each attachment
 * through mapAttachment, mapArticle delegates to the NewsMapper given at construction (a fresh one
 * by default), and mapCombined picks between the two by entry type.
 */
package app.feeds.mapper

import app.feed.model.FeedItem
import app.feeds.model.AttachmentItem
import app.feeds.model.FeedSection
import app.news.NewsArticleResponse
import app.news.model.NewsMapper
import com.branelor.media.news.ui.model.NewsUI
import h4.CombinedFeedItem
import livefeed.LiveFeedAttachmentResponse
import livefeed.LiveFeedSectionResponse

/**
 * Turns the feed payloads into rows: live-feed albums into [FeedSection], articles into [NewsUI].
 * Null strings become empty strings and null lists empty lists.
 */
class FeedMapper(private val newsMapper: NewsMapper = NewsMapper()) {

    /**
     * A missing creation time gives 0, and FeedSection passes created on as baseId, so every album
     * without a time shares baseId 0.
     */
    fun mapSection(dto: LiveFeedSectionResponse): FeedSection = FeedSection(
        created = dto.createdMillis ?: 0L,
        name = dto.name.orEmpty(),
        description = dto.description.orEmpty(),
        providerName = dto.providerName.orEmpty(),
        latestDate = dto.latestDate.orEmpty(),
        attachments = dto.attachments.orEmpty().map { mapAttachment(it) }
    )

    /**
     * Images without a size are taken as 400 by 400.
     */
    fun mapAttachment(dto: LiveFeedAttachmentResponse): AttachmentItem = AttachmentItem(
        created = dto.createdMillis ?: 0L,
        customScreenshot = dto.customScreenshot.orEmpty(),
        baseImage = dto.baseImage.orEmpty(),
        baseWidth = dto.baseWidth ?: 400,
        baseHeight = dto.baseHeight ?: 400
    )

    /**
     * The article mapping itself lives in NewsMapper; this class only routes to it.
     */
    fun mapArticle(dto: NewsArticleResponse): NewsUI = newsMapper.map(dto)

    /**
     * A "news" entry becomes its article, a "live_feed" entry its album; an entry of another type,
     * or one missing its payload, gives null.
     */
    fun mapCombined(item: CombinedFeedItem): FeedItem? = when (item.type) {
        // The NewsUI is returned as a FeedItem, so NewsUI must be a FeedItem subtype for this
        // branch to compile.
        CombinedFeedItem.TYPE_NEWS -> item.article?.let { mapArticle(it) }
        CombinedFeedItem.TYPE_LIVE_FEED -> item.liveFeed?.let { mapSection(it) }
        else -> null
    }
}
