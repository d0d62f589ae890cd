/*
 * Gives this package's classes access to the repository's classes, socketFactory, sockets and
 * subscriptionKeys under other names. It also adds two adapters. The first is a selected-class
 * StateFlow that each read builds anew from selectedClassFlow's current value, so it holds that
 * one snapshot and does not follow later selections. The second is a loader that passes the class
 * id to LocalStore.getSubscription.
 */
package app.chat.messages

import app.chat.LocalStore
import app.chat.ChatPagingSourceFactory
import app.classes.remote.ClassesRepository
import app.core.State
import app.socket2.SocketConfig
import app.socket2.SocketCreator
import classinfo.data.ClassModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/* The repository's members as the list's coroutine classes of this package read them. */

internal val MessagesListRepository.classesRepository: ClassesRepository get() = classes
internal val MessagesListRepository.webSocketFactory: SocketConfig get() = socketFactory
internal val MessagesListRepository.socketsByChatId: HashMap<String, SocketCreator> get() = sockets
internal val MessagesListRepository.socketKeys: HashMap<String, String> get() = subscriptionKeys

/** The class selected now, as a loaded state: its room id and name. */
internal val ClassesRepository.selectedClass: StateFlow<State<ClassModel>>
    get() = MutableStateFlow(
        State.StateSuccess(selectedClassFlow.value.value.let { ClassModel(id = it.classRoomId, className = it.className) })
    )

/** The stored threads of the class [classId], newest first. */
internal fun LocalStore.load(classId: String): ChatPagingSourceFactory = getSubscription(classId)
