/*
 * Gson models of one combined-feed page. Each entry's type tells which of its two payloads is
 * filled, and every field stays null when its key is missing.
 */
package h4

import app.news.NewsArticleResponse
import com.google.gson.annotations.SerializedName
import common.data.MetaResponse
import livefeed.LiveFeedSectionResponse

/**
 * One page of the combined feed (v2/s/{section_id}/combined_feeds.json): news articles and
 * live-feed albums in one list, in the order the server gives, with the paging meta.
 */
data class CombinedFeedItems(
    @SerializedName("items")
    val items: List<CombinedFeedItem>? = null,
    @SerializedName("meta")
    val meta: MetaResponse? = null
)

/**
 * An entry of the combined feed: type "news" carries article, type "live_feed" carries live_feed.
 */
data class CombinedFeedItem(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("article")
    val article: NewsArticleResponse? = null,
    @SerializedName("live_feed")
    val liveFeed: LiveFeedSectionResponse? = null
) {
    /**
     * The type values a CombinedFeedItem may carry; any other string matches neither.
     */
    companion object {
        const val TYPE_NEWS = "news"
        const val TYPE_LIVE_FEED = "live_feed"
    }
}
