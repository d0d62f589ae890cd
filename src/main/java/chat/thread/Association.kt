/*
 * Holds what a message is linked to: an id, a title and a resource type.
 */
package chat.thread

data class Association(
    val id: String = "",
    val title: String = "",
    val type: ResourceType = ResourceType.RESOURCE_TYPE_UNSPECIFIED,
)
