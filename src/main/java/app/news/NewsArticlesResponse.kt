package app.news

import com.google.gson.annotations.SerializedName
import common.data.MetaResponse

/**
 * A page of articles together with its response metadata.
 */
data class NewsArticlesResponse(

    @SerializedName("articles")
    val articles: MutableList<NewsArticleResponse>? = mutableListOf(),
    @SerializedName("meta")
    val meta: MetaResponse? = null
)
