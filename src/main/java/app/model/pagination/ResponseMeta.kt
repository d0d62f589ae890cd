/*
 * Open base for paged response metadata, carrying optional pagination links that are null when
 * absent.
 */
package app.model.pagination

import com.google.gson.annotations.SerializedName

open class ResponseMeta(
    @SerializedName("links") val links: LinksResponse? = null
)
