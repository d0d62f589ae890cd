package app.page

import com.google.gson.annotations.SerializedName

/**
 * One page of a pages section as the backend sends it: its title (the tab's label) and its HTML
 * content, in the section's order.
 */
data class Page(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("position") val position: Int? = null
)
