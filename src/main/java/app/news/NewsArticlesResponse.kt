package app.news

import lm.c_2
import network.ResponseMeta

/**
 * A page of articles together with its response metadata.
 */
data class NewsArticlesResponse(

    @c_2("articles")
    val articles: MutableList<NewsArticleResponse>? = mutableListOf(),
    @c_2("meta")
    val meta: ResponseMeta? = null
)
