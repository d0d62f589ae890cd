/*
 * Gson-mapped attachment record with an id, presigned and public URLs, file metadata and an
 * isFlagged flag. Its JSON keys mix camelCase and snake_case, as the annotations show.
 */
package app.network.attachment

import com.google.gson.annotations.SerializedName

data class CreateAttachmentResponseDto(
    @SerializedName("id")
    var id: String?,
    @SerializedName("presignedUrl")
    var presigned_url: String?,
    @SerializedName("publicUrl")
    var public_url: String?,
    @SerializedName("fileName")
    var file_name: String?,
    @SerializedName("mimeType")
    var mime_type: String?,
    @SerializedName("alt_text")
    var alt_text: String?,
    @SerializedName("isFlagged")
    var isFlagged: Boolean
)
