package submissions

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so the class can be built with no arguments; isFlagged starts as
 * false.
 */
data class AttachmentDTO(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("fileName")
    var fileName: String? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("mimeType")
    var mimeType: String? = null,

    @SerializedName("altText")
    var altText: String? = null,

    @SerializedName("isFlagged")
    var isFlagged: Boolean = false
)
