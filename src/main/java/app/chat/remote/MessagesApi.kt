package app.chat.remote

/** The chat API as the messages list calls it: one page of the user's threads (fetchMessages). */
typealias MessagesApi = ChatRemoteApi
