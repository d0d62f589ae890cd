/*
 * Gson models for a stream page and its posts. Pages and authors parse by field name. StreamItem
 * goes through its own deserializer, which reads stream_type first and then parses content as the
 * subtype that type names, so content never needs a type tag. A missing or null key falls back to
 * the item's defaults.
 */
package app.streams.network

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

/**
 * One page of a class stream. [nextKey] is the token of the next page, empty on the last one;
 * [position] is how many posts came before this page.
 */
data class StreamResponse(
    val items: List<StreamItem>? = emptyList(),
    @SerializedName("next_key") val nextKey: String = "",
    val position: Int = 0
)

/** A post's author. */
data class StreamAuthor(
    @SerializedName("first_name") val firstName: String = "",
    @SerializedName("last_name") val lastName: String = "",
    val avatar: String = ""
)

/** One post: its stream id, author, type and the content of that type. */
@JsonAdapter(StreamItem.Deserializer::class)
data class StreamItem(
    val streamId: String = "",
    val author: StreamAuthor = StreamAuthor(),
    val type: StreamType = StreamType.UNSPECIFIED,
    val content: StreamContent = StreamContent.Unspecified()
) {
    /** Reads `content` as the subtype that `stream_type` names. */
    class Deserializer : JsonDeserializer<StreamItem> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): StreamItem {
            // asJsonObject throws IllegalStateException when a post is not a JSON object.
            val obj = json.asJsonObject
            // takeUnless drops a JSON null, so asString is never called on it; a missing or
            // unrecognised type becomes UNSPECIFIED.
            val type = StreamType.fromName(obj.get("stream_type")?.takeUnless { it.isJsonNull }?.asString)
            val content = obj.get("content")?.takeUnless { it.isJsonNull }
            // A new Gson is used instead of context, so adapters registered on the calling Gson do
            // not apply to author or content.
            val gson = Gson()
            return StreamItem(
                streamId = obj.get("stream_id")?.takeUnless { it.isJsonNull }?.asString.orEmpty(),
                author = obj.get("author")?.takeUnless { it.isJsonNull }
                    ?.let { gson.fromJson(it, StreamAuthor::class.java) } ?: StreamAuthor(),
                type = type,
                content = when (type) {
                    // A missing or null content still yields this type's subtype with all
                    // defaults, so the content's subtype always matches type.
                    StreamType.ANNOUNCEMENT -> content?.let { gson.fromJson(it, StreamContent.Announcement::class.java) } ?: StreamContent.Announcement()
                    StreamType.ASSIGNMENT -> content?.let { gson.fromJson(it, StreamContent.Assignment::class.java) } ?: StreamContent.Assignment()
                    StreamType.ASSESSMENT -> content?.let { gson.fromJson(it, StreamContent.Assessment::class.java) } ?: StreamContent.Assessment()
                    StreamType.UNSPECIFIED -> content?.let { gson.fromJson(it, StreamContent.Unspecified::class.java) } ?: StreamContent.Unspecified()
                }
            )
        }
    }
}

/** A post translated into the reader's language: the translated title and text. */
data class PostTranslation(
    val subtitle: String = "",
    val footer: String = ""
)
