/*
 * Maps a post-kind code to its label; every code but 2, 3 and 4, including 0, gives "Post".
 */
package util

/**
 * The word the stream shows for a post kind (2 announcement, 3 assignment, 4 assessment), as in
 * "Assignment translated"; any other kind is a post.
 */
fun Int.toDisplayName(): String = when (this) {
    2 -> "Announcement"
    3 -> "Assignment"
    4 -> "Assessment"
    else -> "Post"
}
