package app.stream.ui

/**
 * Filter choices for the post list; declaration order fixes each constant's ordinal.
 */
enum class PostFilter {
    ALL_POSTS, ANNOUNCEMENTS, CLASSWORK;

    companion object {
        /** Every published post: the filter of the first tab, asked by status. */
        @JvmField
        val Published = ALL_POSTS

        /** Announcements only, asked by stream type. */
        @JvmField
        val Announcements = ANNOUNCEMENTS
    }
}
