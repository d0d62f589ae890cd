package app.chat.domain

import app.chat.model.Chat

/**
 * One page of the user's chat threads as the list gets it from the chat API (see
 * ChatMapper.toChatDetails): its threads, the list's title and subtitle, and the page number and
 * size it was asked for. The list path reads the same page as its MessagesPage: [messages] (also
 * [items]) are the threads as the list stores them, [nextToken] the page to ask for next.
 */
data class ChatDetails(
    val listItems: List<ChatListItem> = emptyList(),
    val title: String = "",
    val subtitle: String = "",
    val page: Int = 0,
    val pageSize: Int = 1,
) {
    /** The threads of the page, as the list stores them. */
    val messages: List<Chat>
        get() = listItems.map { it.toChat() }

    /** The same threads, under the name the pagination reads them by. */
    val items: List<Chat>
        get() = messages

    /**
     * The page after this one while this page came back full (the server may have more), else ""
     * (the repository then forgets its token, and the next load starts again from the first page).
     */
    val nextToken: String
        get() = if (listItems.isNotEmpty() && listItems.size >= pageSize) (page + 1).toString() else ""
}
