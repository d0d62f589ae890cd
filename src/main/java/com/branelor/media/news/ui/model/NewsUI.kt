/*
 * Holds one news entry's display fields as mutable properties, handing only the id to the FeedItem
 * base so feed lists can tell entries apart.
 */
package com.branelor.media.news.ui.model

import androidx.annotation.Keep
import app.feed.model.FeedItem

@Keep
class NewsUI(
    var id: Long = 0L,
    var title: String? = "",
    var content: String? = "",
    var content_text: String = "",
    var time_ago: String = "",
    var author: String = "",
    var author_avatar: String = "",
    var cover_image: String = "",
    var link: String = "",
    var gallery_images: List<String> = emptyList(),
) : FeedItem(
    id,
)
