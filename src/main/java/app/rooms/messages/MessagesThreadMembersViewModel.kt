/*
 * Holds the member list of one thread for the members screen. setThreadId starts collecting the
 * repository's member flow, MembersFlowCollector writes each sorted list into mutableMembers, and
 * the screen observes it read-only through members.
 */
package app.rooms.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.thread.MessagesThreadRepository
import app.helpers.NavigationViewModel
import app.user.model.RoomsUser
import app.wards.WardViewModel
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import kotlinx.coroutines.launch

class MessagesThreadMembersViewModel(
    roomsInfoRepository: WardViewModel,
    val messagesThreadRepository: MessagesThreadRepository,
    val mapper: MessageThreadMapper
) : NavigationViewModel() {

    /**
     * Read once, at construction. The cast requires the profile to be loaded already as a
     * RoomsUser; its userId is the one the collector leaves out of the list.
     */
    val roomsInfo = roomsInfoRepository.profile.value as RoomsUser

    val mutableMembers = MutableLiveData<List<RecipientUI>>(emptyList())
    val members: LiveData<List<RecipientUI>> = mutableMembers

    /**
     * Each call starts another collection in viewModelScope, and that collection ends when the
     * view model is cleared.
     */
    fun setThreadId(threadId: String) {
        viewModelScope.launch {
            messagesThreadRepository.threadMembers(threadId)
                .collect(MembersFlowCollector(this@MessagesThreadMembersViewModel))
        }
    }
}
