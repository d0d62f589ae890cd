/*
 * Holds one page of a thread's messages with tokens for the neighbouring pages; by default it is
 * one empty page.
 */
package chat.thread

import chat.participant.Participant

data class ChatThreadMessagesList(
    val messages: List<Message> = listOf(),
    val nextPageToken: String = "",
    val previousPageToken: String = "",
    val totalCount: Int = 0,
    val totalPages: Int = 1,
    val participants: List<Participant> = listOf(),
)
