/*
 * Maps news article responses to NewsUI rows field by field. A missing id becomes 0, and other
 * missing values become empty, so the UI never sees nulls.
 */
package app.news.model

import app.news.NewsArticleResponse
import com.branelor.media.news.ui.model.NewsUI

/**
 * Turns news articles of the api into list rows; null strings become empty strings and a null
 * gallery an empty one.
 */
class NewsMapper {

    /**
     * Every null string becomes "", a null gallery becomes an empty list and a null id becomes 0L.
     */
    fun map(dto: NewsArticleResponse): NewsUI = NewsUI(
        id = dto.id ?: 0L,
        title = dto.title.orEmpty(),
        content = dto.content.orEmpty(),
        content_text = dto.content_text.orEmpty(),
        time_ago = dto.time_ago.orEmpty(),
        author = dto.author.orEmpty(),
        author_avatar = dto.author_avatar.orEmpty(),
        cover_image = dto.cover_image.orEmpty(),
        link = dto.link.orEmpty(),
        gallery_images = dto.gallery_images.orEmpty()
    )

    /**
     * A null article list gives an empty list, so a response without articles shows an empty page.
     */
    fun mapAll(articles: List<NewsArticleResponse>?): List<NewsUI> = articles.orEmpty().map { map(it) }
}
