package common.data

import com.google.gson.annotations.SerializedName

/**
 * Paging meta of the section endpoints (v2/s/...): the page served, its size and the totals.
 * Every field is nullable, so a payload without meta leaves them null.
 */
data class MetaResponse(
    @SerializedName("current_page")
    val page: Int? = null,
    @SerializedName("page_size")
    val pageSize: Int? = null,
    @SerializedName("total_items")
    val totalItems: Int? = null,
    @SerializedName("total_pages")
    val totalPages: Int? = null
)
