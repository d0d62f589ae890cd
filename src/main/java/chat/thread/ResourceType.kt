/*
 * Lists the kinds of resource that a message's association can point to.
 */
package chat.thread

enum class ResourceType {
    RESOURCE_TYPE_UNSPECIFIED,
    RESOURCE_TYPE_ASSIGNMENT,
}
