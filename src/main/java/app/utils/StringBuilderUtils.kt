/*
 * Maps a post kind code to its stream type name with a fixed when. For example, kind 3 gives
 * "STREAM_TYPE_ASSIGNMENT", while 0, 1 or 5 fall to the unspecified name.
 */
package app.utils

/** Names the streams API uses for the kinds of posts. */
object StringBuilderUtils {
    /**
     * The `stream_type` of a post kind (2 announcement, 3 assignment, 4 assessment); any other
     * kind is the unspecified type.
     */
    fun typeName(kind: Int): String = when (kind) {
        2 -> "STREAM_TYPE_ANNOUNCEMENT"
        3 -> "STREAM_TYPE_ASSIGNMENT"
        4 -> "STREAM_TYPE_ASSESSMENT"
        else -> "STREAM_TYPE_UNSPECIFIED"
    }
}
