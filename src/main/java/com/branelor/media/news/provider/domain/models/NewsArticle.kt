/*
 * Holds a news article's id and display fields, all mutable and all nullable except id, and
 * defines value equality over them; @Keep stops the class from being removed when the code is
 * minified.
 */
package com.branelor.media.news.provider.domain.models

import androidx.annotation.Keep
import java.util.Objects
import t7.BaseEntity

@Keep
class NewsArticle(
    override var id: Long = 0,
    var title: String? = null,
    var content: String? = null,
    var content_text: String? = null,
    var time_ago: String? = null,
    var author: String? = null,
    var author_avatar: String? = null,
    var cover_image: String? = null,
    var link: String? = null,
    var gallery_images: List<String>? = null
) : BaseEntity(id) {

    /**
     * Uses the same nine fields that equals compares, leaving out gallery_images, so equal
     * articles always hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            id,
            title,
            content,
            content_text,
            time_ago,
            author,
            author_avatar,
            cover_image,
            link
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance never equals a plain NewsArticle, even
        // with identical fields.
        if (other == null || this::class != other::class) return false

        other as NewsArticle

        return id == other.id
                && title == other.title
                && content == other.content
                && content_text == other.content_text
                && time_ago == other.time_ago
                && author == other.author
                && author_avatar == other.author_avatar
                && cover_image == other.cover_image
                && link == other.link
    }
}
