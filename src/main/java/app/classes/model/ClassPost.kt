package app.classes.model

/**
 * One tab of a class's stream: the post type it lists and how new posts of it are created.
 */
data class ClassPost(
    val type: Int,
    val creationMethod: Int
)
