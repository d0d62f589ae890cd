package app.rooms.messages

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.classes.remote.ClassesRepository
import app.attachments.AttachmentUI
import app.attachments2.AttachmentsRepository
import app.chat.thread.MessagesThreadRepository
import app.core.DispatchersProvider
import app.core.Event
import app.core.FeatureFlagClient
import app.core.State
import app.helpers.NavigationViewModel
import app.logging.log
import app.user.model.RoomsUser
import app.wards.WardViewModel
import app.helpers.DateSettings
import chat.thread.Message
import chat.thread.ParticipantList
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import messagethread.MessageThreadDependencies
import kotlinx.coroutines.launch

class MessagesThreadViewModel(
    private val application: Application,
    roomsInfoRepository: WardViewModel,
    private val messagesThreadRepository: MessagesThreadRepository,
    private val classRepository: ClassesRepository,
    private val attachmentsRepository: AttachmentsRepository,
    private val mapper: MessageThreadMapper,
    private val dataSource: MessageThreadDependencies,
    val flagManager: FeatureFlagClient,
    private val dispatchersProvider: DispatchersProvider
) : NavigationViewModel() {

    sealed class ThreadEvent {
        class ShowMessageEvent(val message: MessageUI) : ThreadEvent()
        class ShowMessageIdEvent(val messageId: String) : ThreadEvent()
        class ShowResendEvent(val message: MessageUI) : ThreadEvent()
        class ShowMessageDetailEvent(val message: MessageUI) : ThreadEvent()
        class ShowMessageIdTextEvent(val messageId: String, val text: String?) : ThreadEvent()

        object ShowCloseEvent : ThreadEvent()
    }

    enum class ThreadMode {
        NewThread,
        CreatingThread,
        ExistingThread,
        SearchingRecipients
    }

    enum class UploadStatus {
        Reset,
        Success,
        Error,
    }

    /**
     * Read once at construction, so later profile changes do not affect the recipient filter or
     * the user id used when joining a thread.
     */
    private val currentUser: RoomsUser = roomsInfoRepository.profile.value

    private val isLoading = MutableStateFlow(false)
    val pageState = MutableStateFlow(Event<Int>(0))

    private val pageFlow = pageState.asLiveData(Dispatchers.IO)


    private val mutableSelectedThread = MutableLiveData<ThreadUI>()
    private val mutableThreadMode = MutableLiveData(ThreadMode.NewThread)
    val threadMode = mutableThreadMode

    /**
     * Despite the name, this is true for every mode except ExistingThread.
     */
    val isExistingThread = Transformations.map(mutableThreadMode) { threadMode ->
        threadMode != ThreadMode.ExistingThread
    }

    private val mutableMessageText = MutableLiveData<String>("")
    val messageText = mutableMessageText

    private val mutableEvents = MutableLiveData<Any>()
    val events = mutableEvents

    private val mutableError = MutableLiveData<String>()

    /**
     * Each newly selected thread asks dataSource for a fresh message source tied to
     * viewModelScope, and the exposed list switches to that source's pagedList.
     */
    val thread = Transformations.switchMap(
        Transformations.map(mutableSelectedThread) {
            dataSource.getMessages(it.id, viewModelScope)
        }
    ) { it.pagedList }



    val mutableFeedback = MutableLiveData<String>()


    val subject = MutableLiveData<String>("")


    private val mutableRecipientsList = MutableLiveData<List<RecipientUI>>()
    private val mediatorRecipients = MediatorLiveData<List<RecipientUI>>()

    private val attachmentsState = MutableLiveData<Any>()

    private val mutableIsSending = MutableLiveData<Boolean>(false)
    val isSending = mutableIsSending

    val mutableUploadStatus = MutableLiveData<UploadStatus>();
    val uploadStatus = mutableUploadStatus

    private val mutableCanSend = MutableLiveData<Boolean>()

    private val mutableShowDialog = MutableLiveData<Boolean>()
    val showDialog = mutableShowDialog

    private val mutableActions = MutableSharedFlow<ViewAction>()
    val actions: SharedFlow<ViewAction> = mutableActions.asSharedFlow()

    private val mutableScrollToBottom = MutableLiveData<Boolean>()
    val scrollToBottom: LiveData<Boolean>
        get() = mutableScrollToBottom

    private val mutableAttachmentStatus = MutableLiveData<UploadStatus>()
    val attachmentStatus = mutableAttachmentStatus


    private val mutableSelectedAttachments = MutableStateFlow(emptyList<AttachmentUI>())
    val selectedAttachments = mutableSelectedAttachments


    private val mutableAttachments = MutableLiveData<List<AttachmentUI>>()
    val attachments: LiveData<List<AttachmentUI>> = mutableAttachments


    private val mutableAttachmentTypes = MutableLiveData<List<AttachmentUI>>()
    val attachmentTypes: LiveData<List<AttachmentUI>> = mutableAttachmentTypes


    inner class MessagesCollector : FlowCollector<State<ParticipantList>> {

        override suspend fun emit(value: State<ParticipantList>) {

            // Loading and error states are ignored, so the recipient list keeps its last
            // successful value.
            if (value is State.Success) {
                // The signed-in user is not listed among the recipients
                val participants = value.data.participants.filter { participant ->
                    participant.personId != currentUser.personId
                }

                val recipientUis = participants.map { participant ->
                    mapper.toRecipientUi(participant)
                }

                // Assigns value directly, which LiveData allows only on the main thread; the
                // collector runs in viewModelScope, launched without a dispatcher.
                this@MessagesThreadViewModel.mutableRecipientsList.value = recipientUis
            }

        }
    }


    init {
        mediatorRecipients.addSource(
            mutableRecipientsList
        ) {
            mediatorRecipients.value = it
        }


        // Collects until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val flow = messagesThreadRepository.listenToChatThreadChannel()
            val collector = MessagesCollector()
            flow.collect(collector)
        }
    }

    val recipients = mediatorRecipients


    /**
     * Saves the current text as a draft when the ViewModel goes away; a null text is stored as an
     * empty string.
     */
    public override fun onCleared() {
        messagesThreadRepository.updateDraft(mutableMessageText.value ?: "")
    }

    // Messages
    fun handleAction(action: ViewAction) {
        when (action) {
            is ViewAction.OpenAction -> {
                viewModelScope.launch {
                    open(action)
                }
            }
            is ViewAction.SelectIdAction -> {
                // Only selectId runs on the provider's IO dispatcher; the other actions run on
                // viewModelScope's default dispatcher.
                viewModelScope.launch(dispatchersProvider.io) {
                    selectId(action)
                }
            }
            is ViewAction.EditAction -> {
                viewModelScope.launch {
                    edit(action)
                }
            }
            is ViewAction.ResendAction -> {
                viewModelScope.launch {
                    resend(action)
                }
            }
            is ViewAction.DeleteAction -> {
                viewModelScope.launch {
                    delete(action)
                }
            }
            ViewAction.ClearAction -> {
                viewModelScope.launch {
                    clear()
                }
            }
        }
    }

    fun resendMessage(message: MessageUI) {
        viewModelScope.launch {
            // The copy with status 1 is stored locally first, then the message is sent again with
            // status 1 as well.
            val mdomain = mapper.messageUiToDomain(message.copy(status = 1))
            messagesThreadRepository.insertMessage(mdomain)
            sendMessage(Message.withStatus(mapper.messageUiToDomain(message), 1))
        }
    }

    /**
     * Each Success state stores the message with status 3 and each Error state with status 2 plus
     * an error banner; other states change nothing.
     */
    fun sendMessage(message: Message) {
        messagesThreadRepository.sendMessage(message)
            .onEach { state ->
                if (state is State.Success) {
                    messagesThreadRepository.insertMessage(Message.withStatus(message, 3))
                }
                if (state is State.Error) {
                    messagesThreadRepository.insertMessage(Message.withStatus(message, 2))
                    showFailedToSendErrorBanner()
                }
            }
            .launchIn(viewModelScope)

    }

    private fun showFailedToSendErrorBanner() {
        viewModelScope.launch {
            showSendErrorBanner()
        }
    }

    /**
     * Setting the thread triggers the message source switch in thread, and the current user is
     * then joined to that chat.
     */
    fun selectThread(thread: ThreadUI) {
        mutableSelectedThread.value = thread
        val chatId = thread.id
        val userId = currentUser.userId
        messagesThreadRepository.joinChatThread(chatId, userId)
    }


    /**
     * Builds "<resolved label> <date> <at label> <time>" from one server timestamp, parsing it
     * twice with the server format and formatting the date and time parts separately.
     */
    fun formatResolvedAt(resolvedAt: String): String {
        val flagResolvedAt = application.getString(R.string.flag_resolved_at)
        val formattedDate =
            SimpleDateFormat(DateSettings.getLocaleFormat().datePattern, Locale.getDefault()).run {
                return@run (
                    try {
                        SimpleDateFormat(
                            DateSettings.getLocaleFormat().sourcePattern,
                            Locale.getDefault()
                        ).run {
                            parse(resolvedAt)
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        log(Unit)
                        Calendar.getInstance().time
                    }
                )?.let { format(it) }
            } ?: ""

        val flagAt = application.getString(R.string.at)
        val formattedTime =
            SimpleDateFormat(DateSettings.getLocaleFormat().timePattern, Locale.getDefault()).run {

                return@run (
                    try {
                        SimpleDateFormat(
                            DateSettings.getLocaleFormat().sourcePattern,
                            Locale.getDefault()
                        ).run {
                            parse(resolvedAt)
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        log(Unit)
                        Calendar.getInstance().time
                    }
                )?.let { format(it) }
            } ?: ""
        return "$flagResolvedAt $formattedDate $flagAt $formattedTime"
    }

    /**
     * Any value other than this exact string, including an empty one, counts as unresolved.
     */
    fun isUnresolved(resolution: String) = resolution != "RESOLUTION_TYPE_RESOLVED"

    fun addDocumentAttachment() {
        viewModelScope.launch {
            AddDocumentAttachmentTask(this@MessagesThreadViewModel)()
        }
    }

    /**
     * Actions are dispatched by handleAction, each in its own coroutine, so the order in which
     * they finish is not guaranteed.
     */
    sealed class ViewAction {
        class OpenAction(val message: MessageUI) : ViewAction()
        class SelectIdAction(val id: String) : ViewAction()
        class EditAction(val message: MessageUI) : ViewAction()
        class DeleteAction(val message: MessageUI) : ViewAction()
        class ResendAction(val message: MessageUI?) : ViewAction()
        object ClearAction : ViewAction()
    }

}
