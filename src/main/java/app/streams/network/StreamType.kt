/*
 * Names the kinds of post. The SerializedName values let Gson map the API strings, while fromName
 * does the same mapping by hand for StreamItem's deserializer, so both lists must change together
 * when a kind is added.
 */
package app.streams.network

import com.google.gson.annotations.SerializedName

/** The kind of a class-stream post, as the streams API names it in `stream_type`. */
enum class StreamType {
    @SerializedName("STREAM_TYPE_UNSPECIFIED") UNSPECIFIED,
    @SerializedName("STREAM_TYPE_ANNOUNCEMENT") ANNOUNCEMENT,
    @SerializedName("STREAM_TYPE_ASSIGNMENT") ASSIGNMENT,
    @SerializedName("STREAM_TYPE_ASSESSMENT") ASSESSMENT;

    companion object {
        /** The type of a `stream_type` value; an unknown or missing one is [UNSPECIFIED]. */
        fun fromName(name: String?): StreamType = when (name) {
            "STREAM_TYPE_ANNOUNCEMENT" -> ANNOUNCEMENT
            "STREAM_TYPE_ASSIGNMENT" -> ASSIGNMENT
            "STREAM_TYPE_ASSESSMENT" -> ASSESSMENT
            else -> UNSPECIFIED
        }
    }
}
