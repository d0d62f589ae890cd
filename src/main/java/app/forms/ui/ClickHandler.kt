/*
 * Serves as one click listener for four unrelated views, picking the behavior by the integer kind
 * and casting owner and argument to the types that branch expects. Kind 0 and kind 1 open date
 * pickers for form fields, kind 2 sends an expand event for a student note, and every other kind
 * reveals a message's timestamp and options. A kind paired with the wrong owner or argument throws
 * ClassCastException only when the view is clicked.
 */
package app.forms.ui

import android.app.DatePickerDialog
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import attachments.hideTimestampAfterDelay
import attachments.MessagesThreadAdapter
import app.forms.details.FormQuestionAdapter
import behavior.StudentNotesAdapter
import behavior.LogTabsHolder
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import pbis.PbisNoteUI
import kotlinx.coroutines.launch

class ClickHandler(val owner: Any, val kind: Int, val argument: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val textInput = owner as TextInputEditText
                val layout = argument as FormLayoutBuilder
                // The dialog starts on the date held in the builder's calendar, which is the
                // moment that FormLayoutBuilder was constructed unless something changed it;
                // DateSetListener is given the text field.
                DatePickerDialog(
                    textInput.context,
                    DateSetListener(textInput),
                    layout.calendar.get(1),
                    layout.calendar.get(2),
                    layout.calendar.get(5)
                ).show()
            }
            1 -> {
                val datePicker = owner as MaterialDatePicker<*>
                val holder = argument as FormQuestionAdapter.DateViewHolder
                val context = holder.binding.root.context
                // The holder's context must be a FragmentActivity, or the cast fails before the
                // picker shows.
                datePicker.show((context as FragmentActivity).supportFragmentManager, null)
            }
            2 -> {
                val adapter = owner as StudentNotesAdapter
                val note = argument as PbisNoteUI
                // The note is copied with isExpanded set to true rather than changed in place, and
                // the view model receives that copy.
                adapter.viewModel.onEvent(LogTabsHolder(note.copy(isExpanded = true)))
            }
            else -> {
                val adapter = owner as MessagesThreadAdapter
                val holder = argument as MessagesThreadAdapter.MessageViewHolder
                val position = holder.bindingAdapterPosition
                val ui: MessageUI? = adapter.getItem(position)
                // If getItem yields null for the holder's current position, the click does
                // nothing.
                if (ui == null) return
                val timestampView: View = holder.binding.timestamp
                // An already visible timestamp returns early, so a repeated tap launches no second
                // hide coroutine.
                if (timestampView.visibility == View.VISIBLE) {
                    return
                }
                // Nothing is revealed when status is 2 or when the view model does not report the
                // flag's resolution type as unresolved.
                if (ui.status != 2 && adapter.viewModel.isUnresolved(ui.flagDetails.resolutionType)) {
                    TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup, ChangeBounds())
                    val shownTimestamp: View = holder.binding.timestamp
                    shownTimestamp.visibility = View.VISIBLE
                    // Options appear for an unflagged message, or for a flagged one whose
                    // resolution type is anything but the resolved string; only a flagged,
                    // resolved message keeps them hidden.
                    if (!ui.isFlagged || ui.flagDetails.resolutionType != "RESOLUTION_TYPE_RESOLVED") {
                        val optionsView: View = holder.binding.bOptions
                        optionsView.visibility = View.VISIBLE
                    }
                    // Applies pending data-binding work now instead of waiting for the next frame.
                    holder.binding.executePendingBindings()
                    // The hide runs in the view model's scope, so it is cancelled with the view
                    // model rather than with this view.
                    adapter.viewModel.viewModelScope.launch { holder.hideTimestampAfterDelay() }
                }
            }
        }
    }
}
