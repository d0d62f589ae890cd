/*
 * Backs the messages list screen. On creation it starts the repository's sync, exposes chat
 * threads as a paged list of mapped row items, and passes on the selected class. Paging boundary
 * callbacks go to a MessagesPagination bound to the view model scope, whose results back
 * refreshState and resourceState. When the view model is cleared, it sends a disconnect command
 * over each socket the repository holds and removes that socket from the map.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.chat.messages.MessageItemMapper
import app.chat.messages.MessageItemUI
import app.chat.messages.MessagesListRepository
import app.classes.remote.ClassInfo
import app.classes.remote.ClassesRepository
import app.core.ErrorLogger
import app.core.FeatureFlagClient
import app.core.OneShotEvent
import app.helpers.NavigationViewModel
import app.user.model.RoomsUser
import app.wards.WardViewModel
import com.branelor.chat.message_thread.provider.repository.remote.models.MercurySubscriptionDisconnectCommand
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import messages.pagination.MessagesPagination

class MessagesListViewModel(
    roomsInfoRepository: WardViewModel,
    private val repository: MessagesListRepository,
    private val mapper: MessageItemMapper,
    classesRepository: ClassesRepository,
    val flagManager: FeatureFlagClient,
) : NavigationViewModel() {

    /**
     * The cast throws if the profile value is null or not a RoomsUser when the view model is
     * created.
     */
    private val roomsUser = roomsInfoRepository.profile.value as RoomsUser

    /** The row mapper, for the screen (MessagesListScreenMembers.kt names it mapper there). */
    internal val rowMapper: MessageItemMapper get() = mapper

    // Only classes that carry an id are passed on
    val selectedClass: LiveData<OneShotEvent<ClassInfo>> = classesRepository.selectedClassFlow.asStateFlow()
        .filter { it.value.id.isNotEmpty() }
        .asLiveData()

    /**
     * Must stay above pagedThreads, whose initializer passes it as the boundary callback;
     * initializers run top to bottom, so moving it below would leave it uninitialized there.
     */
    private val pagination = MessagesPagination(repository,viewModelScope)

    init {
        repository.syncIfEnabled(viewModelScope)
    }

    val pagedThreads: LiveData<PagedList<MessageItemUI>> = repository.getChatThreads()
        .map { mapper.map(it) }
        .toLiveData(
            Config(pageSize = 20, prefetchDistance = 20, enablePlaceholders = true, initialLoadSizeHint = 60),
            null,
            pagination
        )

    val refreshState = pagination.results
    val resourceState = pagination.lastResults

    fun setChatThreadAsRead(chatThreadId: String) {
        // Runs off the main thread in the view model scope, so the call is cancelled if the view
        // model is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            repository.setChatThreadAsRead(chatThreadId)
        }
    }

    override fun onCleared() {
        try {
            // Each key finds its socket in socketsByChatId, and its value is the chat id sent in
            // the disconnect command.
            for ((key, value) in repository.socketKeys) {
                repository.socketsByChatId[key]?.let {
                    val disconnectPayload = Gson().toJson(
                        MercurySubscriptionDisconnectCommand(
                            chatId = value
                        )
                    )
                    // Removes every two-backslash-n sequence from the JSON before it is sent.
                    it.send(disconnectPayload.replace("\\\\n", ""))
                }
                // The key is removed even when no socket was found for it.
                repository.socketsByChatId.remove(key)
            }
        } catch (websocketException: Exception) {
            ErrorLogger.log("Error Ocurred : ${websocketException.message}")
        }
    }
}
