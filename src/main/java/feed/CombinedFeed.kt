/*
 * Immutable card model whose defaults let a card be built from only the fields it needs.
 */
package feed

import com.branelor.media.news.ui.model.NewsUI

/**
 * A card of the home feed. An "article" card shows newsImageUrl and opens its article; other
 * cards (live-feed albums) show liveImageUrl and their HTML content.
 */
data class CombinedFeed(
    val id: Long = 0L,
    val type: String = "",
    val title: String = "",
    val date: String = "",
    val content: String = "",
    val newsImageUrl: String = "",
    val liveImageUrl: String = "",
    val article: NewsUI? = null
) {
    /**
     * Case-sensitive exact match; any other type, including the empty default, counts as a live
     * card.
     */
    val isArticle: Boolean get() = type == TYPE_ARTICLE

    companion object {
        const val TYPE_ARTICLE = "article"
    }
}
