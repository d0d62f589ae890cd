package app.organization

import com.google.gson.annotations.SerializedName

/**
 * A filter within a custom section, with its position in the list.
 */
data class SectionFilterResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("position")
    val position: Int? = null
)
