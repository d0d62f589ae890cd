/*
 * Gson models for a school's home screen. It holds the menu icon, a mixed list of feed cards,
 * coming events in the events feature's own model, and links for the menu. Every field is nullable
 * and defaults to null, so callers must handle each part being absent.
 */
package app.network.model

import app.news.NewsArticleResponse
import com.google.gson.annotations.SerializedName
import events.data.EventResponse

/**
 * The school home (v2/o/[school_id]/home.json): its appearance, the feed cards, the coming events
 * and the menu entries. Missing keys stay null.
 */
data class HomeResponse(
    @SerializedName("appearance")
    val appearance: HomeAppearanceResponse? = null,
    @SerializedName("feed")
    val feed: List<HomeFeedItemResponse>? = null,
    @SerializedName("events")
    val events: List<EventResponse>? = null,
    @SerializedName("menu_items")
    val menuItems: List<HomeMenuItemResponse>? = null
)

/**
 * Only the menu's icon URL is read from the appearance block.
 */
data class HomeAppearanceResponse(
    @SerializedName("menu_icon_url")
    val menuIconUrl: String? = null
)

/**
 * A feed card: type "article" carries the article; other types (live feed albums) carry their
 * image and text.
 */
data class HomeFeedItemResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("article")
    val article: NewsArticleResponse? = null
)

/**
 * One link of the home menu: an id, its label and the address it opens; any of them may be null.
 */
data class HomeMenuItemResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("url")
    val url: String? = null
)
