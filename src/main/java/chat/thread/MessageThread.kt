/*
 * Pairs a thread's id with its name, both empty by default.
 */
package chat.thread

data class MessageThread(
    val id: String = "",
    val name: String = ""
)
