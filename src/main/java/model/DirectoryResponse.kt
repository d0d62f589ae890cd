package model

import com.google.gson.annotations.SerializedName

/**
 * A page of the staff directory (`v2/s/{section}/directories.json` and `directories/search`):
 * the staff members and the paging block.
 */
data class DirectoryResponse(
    @SerializedName("directories") val directories: List<DirectoryEntry>? = null,
    @SerializedName("meta") val meta: DirectoryMeta? = null,
)

/** One staff member as the API sends it. */
data class DirectoryEntry(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
)

/** The paging block of a directory page. */
data class DirectoryMeta(
    @SerializedName("total_items") val totalItems: Int? = null,
    @SerializedName("total_pages") val totalPages: Int? = null,
    @SerializedName("current_page") val currentPage: Int? = null,
)
