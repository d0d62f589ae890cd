/*
 * Turns each member-list state from the repository flow into recipient UI models and pushes them
 * into the view model's live list, which the members screen observes.
 */
package app.rooms.messages

import app.core.State
import chat.participant.Participant
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes the thread members sorted by role and name, leaving out the current user.
 */
class MembersFlowCollector<T>(
    private val viewModel: MessagesThreadMembersViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val value = value as State<List<Participant>>
        // Only success states change the list. Loading or error states leave the last published
        // members in place.
        if (value is State.StateSuccess) {
            // The role key ranks staff (-1) before students (0) before everyone else (1), and full
            // name breaks ties within a role.
            value.data.map { participant -> viewModel.mapper.toRecipientUi(participant) }
                .sortedWith(compareBy(RecipientRoleOrder, RecipientFullNameSelector))
                .filterNot { it.userId == viewModel.roomsInfo.userId }
                .also { viewModel.mutableMembers.value = it }
        }
    }
}
