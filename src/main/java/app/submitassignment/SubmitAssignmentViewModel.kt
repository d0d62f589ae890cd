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
import app.attachments2.model.AttachmentModel
import app.chat.thread.MessagesThreadRepository
import app.classes.remote.ClassesRepository
import app.core.OneShotEvent
import app.assignments.SubmissionStatus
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
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.core.State
import app.chat.participant.Participant
import app.chat.thread.generateDeliveryId
import app.helpers.AppHelpers
import chat.thread.Message
import chat.thread.ResourceType
import com.branelor.app.submit_assignment.SubmitAssignmentFragmentDirections
import com.branelor.app.submit_assignment.TeacherUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.TimeZone
import app.network.attachment.CreateAttachmentRequestDto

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
                formState.attachments != (attachments.value ?: emptyList<AttachmentModel>())

        // The result is posted to submitEnabled.
        _submitEnabled.postValue(submitEnabled)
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

    // ---- The assignment, its submission and what the screens send ----

    private val _isLoading = MutableLiveData(false)
    /** True while the assignment loads or a submission is being sent. */
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    private val _getAssignmentError = MutableLiveData<String>()
    /** The message of a failed assignment load; the submit screen leaves on it. */
    val getAssignmentError: LiveData<String>
        get() = _getAssignmentError

    private val _errorMessage = MutableLiveData<Int>()
    /** A string resource to show when sending fails. */
    val errorMessage: LiveData<Int>
        get() = _errorMessage

    /** The loaded assignment as the view screen draws it. */
    val uiState: LiveData<AssignmentUI>
        get() = assignment

    /** Handing in is offered once the assignment is loaded, unless it is turned in (returned work is handed in again). */
    val canSubmit: LiveData<Boolean> = assignment.map { it.id.isNotEmpty() && it.submission.status != SubmissionStatus.ASSIGNMENT_SUBMISSION_STATUS_TURNED_IN }

    /** The teacher the assignment's questions go to, when the assignment names one. */
    val teachers: LiveData<List<TeacherUI>> = assignment.map { loaded ->
        listOf(loaded.teacher).filter { it.id.isNotEmpty() || it.userId.isNotEmpty() }
    }

    val viewEvents: Flow<ViewEvent>
        get() = events

    private val _updatedSubmissionEvent = MutableLiveData<Pair<SubmissionUI?, List<AttachmentModel>?>>()
    /** The saved submission, with the attachments added since it was saved. */
    val updatedSubmissionEvent: LiveData<Pair<SubmissionUI?, List<AttachmentModel>?>>
        get() = _updatedSubmissionEvent

    private val _submitAssignmentResult = MutableLiveData<SubmissionUI>()
    /** The submission as the server kept it after it was handed in. */
    val submitAssignmentResult: LiveData<SubmissionUI>
        get() = _submitAssignmentResult

    private val _navigateWithNavDirection = MutableLiveData<NavDirections>()
    val navigateWithNavDirection: LiveData<NavDirections>
        get() = _navigateWithNavDirection

    private val _attachmentSource = MutableLiveData<OneShotEvent<AttachmentSource>>()
    /** Where the student chose to pick an attachment from, handled once by the picker. */
    val attachmentSource: LiveData<OneShotEvent<AttachmentSource>>
        get() = _attachmentSource

    enum class AttachmentSource { DRIVE, CAMERA, GALLERY }

    private val _sendFollowUpMessageResult = MutableLiveData<OneShotEvent<Message>?>()
    /** A follow-up question stored in the already found thread, waiting for the worker to send it. */
    val sendFollowUpMessageResult: LiveData<OneShotEvent<Message>?>
        get() = _sendFollowUpMessageResult

    /** Loads [assignmentId] with the student's submission; a failure is published as an error. */
    fun loadAssignment(assignmentId: String) {
        viewModelScope.launch {
            assignmentsRepository.getAssignment(assignmentId).collect { state ->
                when (state) {
                    is State.StateLoading -> _isLoading.value = true
                    is State.StateSuccess -> {
                        _isLoading.value = false
                        val loaded = mapper.toAssignment(state.data)
                        _assignment.value = loaded
                        formState = AssignmentSubmissionUI(
                            loaded.submission.id, loaded.submission.content.content, loaded.submission.attachments
                        )
                        _draft.value = formState.response
                        _attachments.value = loaded.submission.attachments
                        _submitType.value = if (loaded.submission.content.content.isEmpty() &&
                            loaded.submission.attachments.isEmpty()) SubmitType.MarkDone else SubmitType.TurnIn
                        _submitAction.value = when {
                            loaded.submission.isTurnedIn -> SubmitAction.Resubmit
                            _submitType.value == SubmitType.MarkDone -> SubmitAction.MarkAsDone
                            else -> SubmitAction.Submit
                        }
                        _updatedSubmissionEvent.value = loaded.submission to emptyList()
                        _submitEnabled.value = !loaded.submission.isTurnedIn
                    }
                    is State.StateError -> {
                        _isLoading.value = false
                        _getAssignmentError.value = state.message
                    }
                }
            }
        }
    }

    /** The view screen's load: the assignment of [assignmentId] with its submitted attachments. */
    fun uploadAttachments(assignmentId: String) = loadAssignment(assignmentId)

    /** Reloads the assignment so the screen shows the submission as the server now has it. */
    fun takeAssignmentBack() {
        val id = _assignment.value.id
        if (id.isNotEmpty()) loadAssignment(id)
    }

    /** Keeps the typed response; the submit type follows whether any work is attached. */
    fun updateDraft(text: String) {
        _draft.value = text
        _submitType.value = if (text.isEmpty() && _attachments.value.isEmpty()) SubmitType.MarkDone else SubmitType.TurnIn
        if (_submitAction.value != SubmitAction.Resubmit) _submitAction.value = if (_submitType.value == SubmitType.MarkDone) SubmitAction.MarkAsDone else SubmitAction.Submit
    }

    /** Adds an uploaded attachment to the work being submitted (once, as the sheet reports it twice). */
    fun addAttachment(attachment: AttachmentModel) {
        if (_attachments.value.any { it.id == attachment.id }) return
        _attachments.value = _attachments.value + attachment
        _submitType.value = SubmitType.TurnIn
        if (_submitAction.value == SubmitAction.MarkAsDone) _submitAction.value = SubmitAction.Submit
        _updatedSubmissionEvent.value = _assignment.value.submission to
            _attachments.value.filter { it !in formState.attachments }
    }

    /**
     * Saves the typed response and attachments on the submission, then turns it in. On success
     * the result is published and MarkDoneEvent sent; on failure the error message is shown.
     */
    fun submitAssignment() {
        val loaded = _assignment.value
        if (loaded.id.isEmpty()) return
        val body = mapper.toUpdateBody(loaded.submission.id, _draft.value.orEmpty(), _attachments.value)
        viewModelScope.launch {
            _isLoading.value = true
            val saved = submitAssignmentRepository.saveSubmission(loaded.id, body).first { it !is State.StateLoading }
            val turnedIn = if (saved is State.StateSuccess) {
                submitAssignmentRepository.turnIn(loaded.id).first { it !is State.StateLoading }
            } else saved
            _isLoading.value = false
            if (turnedIn is State.StateSuccess) {
                val submission = mapper.toSubmission(turnedIn.data)
                _assignment.value = loaded.copy(submission = submission)
                formState = AssignmentSubmissionUI(submission.id, submission.content.content, submission.attachments)
                _submitted.value = true
                _submitAssignmentResult.value = submission
                eventChannel.emit(ViewEvent.MarkDoneEvent)
            } else {
                _errorMessage.value = R.string.submit_assignment_error
            }
        }
    }

    /**
     * Asks the teacher a question about the assignment. Once a thread was found the question goes
     * straight into it (published for the worker to send); otherwise the thread is found first.
     */
    fun sendFollowUpMessage(text: String) {
        val threadId = chatThreadId.value
        if (threadId.isEmpty()) {
            sendMessage(text)
            return
        }
        viewModelScope.launch {
            val message = Message(
                deliveryId = generateDeliveryId(),
                chatThreadId = threadId,
                createdAt = AppHelpers.toIsoUtcString(Calendar.getInstance(TimeZone.getTimeZone("UTC")).time),
                createdBy = Participant(roomInfo.personId, roomInfo.userId, roomInfo.firstName, roomInfo.lastName, roomInfo.avatarUrl, roomInfo.email),
                association = Association(id = _assignment.value.id, content = text, type = ResourceType.RESOURCE_TYPE_ASSIGNMENT),
                content = text,
                status = 1
            )
            messageThreadRepository.insertMessage(message)
            _sendFollowUpMessageResult.value = OneShotEvent(message.copy(id = message.deliveryId))
        }
    }

    /** Finds the class thread with the assignment's teacher and stores [text] in it to be sent. */
    fun sendMessage(text: String) {
        viewModelScope.launch {
            app.submitassignment.sendMessage(this@SubmitAssignmentViewModel, this, text)
        }
    }

    /** Keeps a Google Drive link on the work: the server stores it as a link attachment. */
    fun addLink(url: String) {
        viewModelScope.launch {
            val created = attachmentsRepository.uploadAttachment("assignments", CreateAttachmentRequestDto(url, "link", ""))
                .first { it !is State.StateLoading }
            val id = created.takeIf { it is State.StateSuccess }?.data?.id
            if (id != null) addAttachment(AttachmentModel(id, url, url, "link")) else _errorMessage.value = R.string.error_message
        }
    }

    fun showAddAttachmentsBottomSheet() {
        _navigateWithNavDirection.value = SubmitAssignmentFragmentDirections.ShowAttachmentBottomSheet()
    }

    fun triggerDriveSearch() {
        _attachmentSource.value = OneShotEvent(AttachmentSource.DRIVE)
    }

    fun triggerCameraOpen() {
        _attachmentSource.value = OneShotEvent(AttachmentSource.CAMERA)
    }

    fun triggerGallery() {
        _attachmentSource.value = OneShotEvent(AttachmentSource.GALLERY)
    }

    /** The worker failed to send a question: the failure is shown. */
    fun onWorkFailed() {
        _errorMessage.value = R.string.message_failed_to_send
    }
}
