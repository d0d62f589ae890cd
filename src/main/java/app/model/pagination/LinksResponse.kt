/*
 * Holds pagination link strings that Gson reads from a links object; any absent key stays null.
 */
package app.model.pagination

import com.google.gson.annotations.SerializedName

data class LinksResponse(
    @SerializedName("first") val first: String? = null,
    @SerializedName("last") val last: String? = null,
    @SerializedName("next") val next: String? = null,
    @SerializedName("previous") val previous: String? = null
)
