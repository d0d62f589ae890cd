/*
 * Handles three unrelated click actions in one listener, chosen by code, and casts instance, arg
 * and otherArg to different types for each code. Code 0 keeps a single-select form question's
 * options in step with its radio buttons. Code 1 removes a recipient chip from a message thread
 * draft and updates the thread mode. Any other code resends a failed message or briefly shows its
 * timestamp. Arguments whose types do not match the code throw ClassCastException on click.
 */
package app.forms.details

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.question.AnswerOption
import app.question.Question
import app.rooms.messages.MessagesThreadViewModel
import app.rooms.messages.findChatThread
import attachments.MessagesThreadAdapter
import attachments.hideSentTimestampAfterDelay
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.google.android.material.chip.Chip
import com.google.android.material.radiobutton.MaterialRadioButton
import kotlinx.coroutines.launch

class RoomsClickListener(
    val code : Int,
    val instance: Any?,
    val arg: Any?,
    val otherArg: Any?,

) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(code){
            0 -> {
                val viewHolder = instance as FormQuestionAdapter.SingleSelectionViewHolder
                val question = arg as Question.SingleSelectQuestion
                val option = otherArg as AnswerOption


                viewHolder.binding.counterView.visibility = View.GONE
                val rb = view as MaterialRadioButton

                // If an earlier selection exists, every option is cleared first so that at most
                // one stays selected. Tapping the already selected, checked button clears the
                // whole group, which unchecks it, so the assignment below records false and the
                // question is left unanswered.
                val selectedId = question.getSelectedId()
                if (selectedId != null) {
                    question.options.forEach { it.selected = false }
                    if (option.optionId == selectedId && rb.isChecked) {
                        viewHolder.binding.radioGroup.clearCheck()
                    }
                }

                option.selected = rb.isChecked


            }
            1 -> {
                val thread = instance as MessagesThreadFragment
                val recipient = arg as RecipientUI
                val chip = otherArg as Chip

                val viewModel = thread.viewModel
                val selected = viewModel.selectedAttachments

                // A fresh copy is built and assigned, so observers receive a new list rather than
                // the same instance mutated.
                val selectedList = arrayListOf<RecipientUI>()
                selectedList.addAll(viewModel.selectedAttachments.value)
                if (selectedList.contains(recipient)) {
                    recipient.isSelected.set(false)
                    selectedList.remove(recipient)
                }
                selected.value = selectedList

                // If recipients remain, this looks up a thread with exactly those user ids and
                // switches to CreatingThread; removing the last recipient returns to NewThread.
                if (viewModel.selectedAttachments.value.isNotEmpty()) {
                    val userIds = viewModel.selectedAttachments
                        .value.map { it.userId }
                    viewModel.viewModelScope.launch { viewModel.findChatThread(userIds) }
                    viewModel.mutableThreadMode.value = MessagesThreadViewModel.ThreadMode.CreatingThread
                } else {
                    viewModel.mutableThreadMode.value = MessagesThreadViewModel.ThreadMode.NewThread
                }

                // The chip is removed even when its recipient was not in the selected list.
                thread.binding.recipientsChipGroup.removeView(chip)

            }
            else -> {
                val item = instance as MessageUI
                val viewHolder = arg as MessagesThreadAdapter.SentMessageViewHolder
                val adapter =otherArg as MessagesThreadAdapter

                // Status 2 sends the message again; status 3 reveals the timestamp of an unresolved flag
                if (item.status == 2) {
                    adapter.viewModel.handleAction(
                        MessagesThreadViewModel.Action.Resend(item))
                } else if (item.status == 3 &&
                    (viewHolder.binding.timestamp.visibility != View.VISIBLE) &&
                    (item.status != 2) &&
                    adapter.viewModel.isUnresolved(item.flagDetails.resolutionType)) {
                    // ChangeBounds animates the row as the timestamp appears.
                    // executePendingBindings applies the bindings immediately so the change falls
                    // inside the transition, and the launched coroutine hides the timestamp again
                    // later.
                    val transition = ChangeBounds()
                    TransitionManager.beginDelayedTransition(
                        (viewHolder.binding.root as ViewGroup) , transition)
                    viewHolder.binding.timestamp.visibility = View.VISIBLE
                    viewHolder.binding.executePendingBindings()
                    adapter.viewModel.viewModelScope.launch { viewHolder.hideSentTimestampAfterDelay() }
                }

            }
        }
    }

}
