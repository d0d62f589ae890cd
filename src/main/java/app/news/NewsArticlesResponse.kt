/*
 * Wraps one page of articles together with its meta block, both decoded by Gson.
 */
package app.news

import com.google.gson.annotations.SerializedName as c_2
import common.data.MetaResponse

data class NewsArticlesResponse(

    @c_2("articles")
    val articles: MutableList<NewsArticleResponse>? = mutableListOf(),
    @c_2("meta")
    val meta: MetaResponse? = null
)
