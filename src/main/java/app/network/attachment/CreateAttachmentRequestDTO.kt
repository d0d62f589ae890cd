/*
 * Gson body for creating an attachment. All fields default to null, and Gson omits null fields by
 * default.
 */
package app.network.attachment

import com.google.gson.annotations.SerializedName

data class CreateAttachmentRequestDto(
    @SerializedName("file_name")
    val file_name: String? = null,
    @SerializedName("mime_type")
    val mime_type: String? = null,
    @SerializedName("alt_text")
    val alt_text: String? = null
)
