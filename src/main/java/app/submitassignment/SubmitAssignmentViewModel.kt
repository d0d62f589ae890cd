package app.submitassignment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.branelor.agwsria.R
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmissionUI
import app.auth.network.AuthRepository
import app.attachments2.AttachmentsRepository
import app.attachments.AttachmentModel
import app.chat.thread.MessagesThreadRepository
import app.classes.remote.ClassesRepository
import app.core.OneShotEvent
import app.di.repositories.AssignmentsRepository
import app.helpers.ObservableViewModel
import app.submission.model.AssignmentSubmissionUI
import app.submission.remote.SubmitAssignmentRepository
import app.user.model.RoomsUser
import app.wards.WardViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn

@HiltViewModel
class SubmitAssignmentViewModel @Inject constructor(
    val application: Application,
    val authRepository: AuthRepository,
    private val submitAssignmentRepository: SubmitAssignmentRepository,
    val classesRepository: ClassesRepository,
    val messageThreadRepository: MessagesThreadRepository,
    roomsInfoRepository: WardViewModel,
    val mapper: SubmitAssignmentMapper,
    val attachmentsRepository: AttachmentsRepository,
    val assignmentsRepository: AssignmentsRepository,
) : ObservableViewModel() {
    sealed class ViewEvent {
        object TurnInEvent : ViewEvent()
        object MarkDoneEvent : ViewEvent()
    }

    /**
     * Cast at construction: throws if the profile is null or not a RoomsUser when this view model
     * is created.
     */
    val roomInfo = roomsInfoRepository.profile.value as RoomsUser

    private val _sending = MutableLiveData<Boolean>()
    val sending: LiveData<Boolean>
        get() = _sending

    private val _submitted = MutableLiveData<Boolean>()
    val submitted: LiveData<Boolean>
        get() = _submitted

    private val _resultCode = MutableLiveData<Int>()
    val resultCode: LiveData<Int>
        get() = _resultCode

    /**
     * Holds at most one undelivered event; while it is full, a new emit is dropped rather than
     * suspending.
     */
    val eventChannel = MutableSharedFlow<ViewEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val events = eventChannel.asSharedFlow()

    val _assignment = MutableStateFlow(AssignmentUI())
    val assignment = _assignment.asLiveData()

    private val _submitEnabled = MutableLiveData<Boolean>()
    val submitEnabled: LiveData<Boolean>
        get() = _submitEnabled

    private val _title = MutableStateFlow(application.getString(R.string.submit_assignment))
    val title = _title.asLiveData()

    private val _submitType = MutableLiveData(SubmitType.TurnIn)

    private val _submitAction = MutableLiveData<SubmitAction>()
    val submitAction: LiveData<SubmitAction>
        get() = _submitAction

    private val _draft = MutableLiveData<String>()
    val draft: LiveData<String>
        get() = _draft

    private val _attachments = MutableStateFlow<List<AttachmentModel>>(listOf())
    val attachments = _attachments.asLiveData()

    var formState: AssignmentSubmissionUI = AssignmentSubmissionUI()
    /**
     * True when the typed response or the attachment list differs from the saved form; a null
     * draft counts as "" and null attachments as empty.
     */
    fun updateSubmitEnabled() {
        val submitEnabled = formState.response != (_draft.value ?: "") ||
                formState.attachments != (attachments.value ?: emptyList())

        // The result is posted to sending, not to submitEnabled.
        _sending.postValue(submitEnabled)
    }

    /**
     * Stops the chat socket only when a thread id was set by a found thread; the "" default means
     * none was opened.
     */
    override fun onCleared() {
        chatThreadId.value.takeIf { it.isNotEmpty() }
        ?.let {
            messageThreadRepository.stopSocket(it)
        }
    }

    /**
     * When submitting is not enabled, removes attachments of type 2 by url from "assignments";
     * runs in GlobalScope so the request outlives this view model.
     */
    fun uploadAttachments() {
        val isSubmitEnable = submitEnabled.value ?: false

        if (!isSubmitEnable) {
            attachments.value?.takeIf { items -> items.isNotEmpty() }
                ?.filter { it.type == 2 }?.map { it.url }
                ?.also {
                    val type = "assignments"
                    attachmentsRepository.deleteAttachment(type, it).launchIn(GlobalScope)
                }

        }
    }

    /**
     * Clears submitted before publishing the new result code.
     */
    fun setResultCode(resultCode: Int) {
        _submitted.postValue(false)
        _resultCode.postValue(resultCode)
    }

    private val _submitEvent = MutableLiveData<OneShotEvent<Boolean>>()
    val submitEvent: LiveData<OneShotEvent<Boolean>>
        get() = _submitEvent

    /**
     * Wrapped in OneShotEvent so the confirmation is handled once, not again on observer
     * re-attach.
     */
    fun showConfirmation() {
        _submitEvent.value = OneShotEvent(true)
    }

    /**
     * Same policy as eventChannel: one buffered message id, newer ones dropped while full.
     */
    val messageEvent = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val messageEvents: SharedFlow<String> = messageEvent

    val currentUser = authRepository.user.asLiveData()

    /**
     * -1 means nothing selected.
     */
    val selectedIndex = MutableLiveData(-1)

    /**
     * Keeps the submission, then opens confirmation with the assignment's due date.
     */
    fun onSubmit(submission: SubmissionUI) {
        _submission.value = submission
        val action = SubmitConfirmationAction(submission, _assignment.value.dueDate)
        navigateTo(action)
    }

    val chatThreadId = MutableStateFlow("")
     private val _submission = MutableLiveData<SubmissionUI>()
}
