/*
 * Gson model for paging totals that accepts snake_case or camelCase keys; totals stay strings and
 * are null when missing.
 */
package app.model.pagination

import com.google.gson.annotations.SerializedName

data class RoomsMetaResponse(
    @SerializedName("total_items", alternate = ["totalItems"]) val totalItems: String? = null,
    @SerializedName("total_pages", alternate = ["totalPages"]) val totalPages: String? = null
)
