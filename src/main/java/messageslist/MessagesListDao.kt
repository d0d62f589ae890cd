package messageslist

import app.chat.LocalStore

/** The DAO of the messages list's chat threads (chats, participants and their links). */
interface MessagesListDao : LocalStore
