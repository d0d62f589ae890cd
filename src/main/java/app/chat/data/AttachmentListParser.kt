package app.chat.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AttachmentListParser {
    /**
     * A single Gson instance is reused for every parse call.
     */
    private val gson = Gson()

    // Falls back to an empty list when the JSON cannot be parsed
    fun parseAttachments(json: String?): List<AttachmentEntity> {
        // Malformed JSON returns an empty list; null input also yields an empty list.
        return try {
            gson.fromJson<List<AttachmentEntity>>(json, object : TypeToken<List<AttachmentEntity>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
