package pagination

import com.google.gson.annotations.SerializedName

/** The page data of a token-paged chat list (a thread's messages). */
data class PageInfoDTO(
    @SerializedName(value = "total_items", alternate = ["totalItems", "total_count", "totalCount"])
    val totalCount: String? = null,
    @SerializedName(value = "total_pages", alternate = ["totalPages"])
    val totalPages: String? = null,
    @SerializedName(value = "page_size", alternate = ["pageSize"])
    val pageSize: String? = null,
    @SerializedName(value = "has_next_page", alternate = ["hasNextPage"])
    val hasNextPage: Boolean? = null,
)
