/*
 * Gson-mapped attachment metadata with all fields nullable; the alternate names let snake_case or
 * camelCase keys fill the same property.
 */
package chat.remote.models

import com.google.gson.annotations.SerializedName

data class AttachmentDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName(value = "alt_text", alternate = ["altText"])
    val altText: String? = null,
    @SerializedName(value = "file_name", alternate = ["fileName"])
    val fileName: String? = null,
    @SerializedName(value = "mime_type", alternate = ["mimeType"])
    val mimeType: String? = null,
    @SerializedName("url")
    val url: String? = null
)
