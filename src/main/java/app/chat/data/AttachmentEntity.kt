/*
 * Holds one attachment's metadata; because every field has a default, Gson fills in only the JSON
 * keys that are present and leaves the rest at their defaults.
 */
package app.chat.data

data class AttachmentEntity(
    val id: String = "",
    val altText: String = "",
    val fileName: String = "",
    val mimeType: String = "",
    val url: String = "",
    val isFlagged: Boolean = false,
)
