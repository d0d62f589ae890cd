package app.stream.ui

/**
 * Filter choices for the post list; declaration order fixes each constant's ordinal.
 */
enum class PostFilter {
    ALL_POSTS, ANNOUNCEMENTS, CLASSWORK
}
