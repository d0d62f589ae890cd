package app.messages

import app.chat.messages.MessagesListRepository
import app.classes.model.ClassInfo
import app.socket2.SocketCreator
import kotlinx.coroutines.flow.StateFlow

/* What the messages-list view model reads, under the names it reads them by. */

/** A read-only state flow is already its own read-only view. */
internal fun <T> StateFlow<T>.asStateFlow(): StateFlow<T> = this

/** The class id the chat API and the stored threads use: the class's room id. */
internal val ClassInfo.id: String get() = classRoomId

/** The sockets of the threads the list listens to, by thread id. */
internal val MessagesListRepository.socketsByChatId: HashMap<String, SocketCreator> get() = sockets

/** The subscription id of each listened thread's socket, by thread id. */
internal val MessagesListRepository.socketKeys: HashMap<String, String> get() = subscriptionKeys
