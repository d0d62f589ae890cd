/*
 * Holds the state of the chat thread screen and its new-message flow. Selecting a thread swaps the
 * paged message list and joins that thread's channel. Participants collected from the repository's
 * channel feed the recipients list, which the search filter reads. Sending either creates a thread
 * with the picked recipients or sends into the open one, and the message's stored status is
 * rewritten from each send result. Loaded translations sit in a map that withTranslation reads,
 * and a refresh of the paged list makes them show.
 */
package app.rooms.messages

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.classes.remote.ClassesRepository
import app.attachments.AttachmentModel
import app.attachments2.AttachmentsRepository
import app.chat.thread.MessagesThreadRepository
import app.core.Event
import app.core.DispatchersProvider
import app.core.OneShotEvent
import app.core.FeatureFlagClient
import app.core.State
import app.helpers.NavigationViewModel
import app.core.ErrorLogger
import app.user.model.RoomsUser
import app.wards.WardViewModel
import app.helpers.DateSettings
import chat.thread.Message
import chat.participant.Participant
import chat.thread.ParticipantList
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.AttachmentUI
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
import messagethread.MessageThreadRefreshAction
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.ConcurrentHashMap

class MessagesThreadViewModel internal constructor(
    private val application: Application,
    roomsInfoRepository: WardViewModel,
    @JvmField
    val messagesThreadRepository: MessagesThreadRepository,
    val classRepository: ClassesRepository,
    private val attachmentsRepository: AttachmentsRepository,
    val mapper: MessageThreadMapper,
    private val dataSource: MessageThreadDependencies,
    val flagManager: FeatureFlagClient,
    val dispatchersProvider: DispatchersProvider
) : NavigationViewModel() {

    /**
     * Posted into events. In this class only open() posts one, a ShowMessageDetailEvent.
     */
    sealed class ThreadEvent {
        class ShowMessageEvent(val message: MessageUI) : ThreadEvent()
        class ShowMessageIdEvent(val messageId: String) : ThreadEvent()
        class ShowResendEvent(val message: MessageUI) : ThreadEvent()
        class ShowMessageDetailEvent(val message: MessageUI) : ThreadEvent()
        class ShowMessageIdTextEvent(val messageId: String, val text: String?) : ThreadEvent()

        object ShowCloseEvent : ThreadEvent()
    }

    /**
     * The mode starts as NewThread. selectRecipient switches it to CreatingThread, and openThread
     * and updateThread switch it to ExistingThread.
     */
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
     * Read once at construction. Later changes to the profile are not seen by the filtering or
     * sender lookups below.
     */
    val currentUser: RoomsUser = roomsInfoRepository.profile.value

    val isLoading = MutableStateFlow(false)
    val pageState = MutableStateFlow(OneShotEvent<Int>(0))

    private val pageFlow = pageState.asLiveData(Dispatchers.IO)


    val mutableSelectedThread = MutableLiveData<ThreadUI>()
    val mutableThreadMode = MutableLiveData(ThreadMode.NewThread)
    val threadMode = mutableThreadMode

    /**
     * True for every mode except ExistingThread. For example, NewThread and CreatingThread both
     * give true.
     */
    val isExistingThread = mutableThreadMode.map { threadMode ->
        threadMode != ThreadMode.ExistingThread
    }

    private val mutableMessageText = MutableLiveData<String>("")
    val messageText = mutableMessageText

    private val mutableEvents = MutableLiveData<Any>()
    val events = mutableEvents

    private val mutableError = MutableLiveData<String>()

    /**
     * Each newly selected thread asks dataSource for a fresh message source tied to viewModelScope
     * and hands it withTranslation. switchMap then follows only that source's pagedList and drops
     * the previous thread's list.
     */
    val thread = mutableSelectedThread.map {
            dataSource.getMessages(it.id, viewModelScope, ::withTranslation)
        }.switchMap { it.pagedList }



    val mutableFeedback = MutableLiveData<String>()


    val subject = MutableLiveData<String>("")


    val mutableRecipientsList = MutableLiveData<List<RecipientUI>>()
    val mediatorRecipients = MediatorLiveData<List<RecipientUI>>()

    private val attachmentsState = MutableLiveData<Any>()

    @JvmField
    val mutableIsSending = MutableLiveData<Boolean>(false)
    @JvmField
    val isSending = mutableIsSending

    /**
     * Holds ReportResult values, the outcome of submitReport.
     */
    val mutableUploadStatus = MutableLiveData<ReportResult>();
    val uploadStatus = mutableUploadStatus

    val mutableCanSend = MutableLiveData<Boolean>()

    private val mutableShowDialog = MutableLiveData<Boolean>()
    val showDialog = mutableShowDialog

    val mutableActions = MutableSharedFlow<Any>()
    val actions: SharedFlow<Any> = mutableActions.asSharedFlow()

    /**
     * Holds RemoveFlagResult values, the outcome of removeMessageFlag.
     */
    val mutableScrollToBottom = MutableLiveData<RemoveFlagResult>()
    val scrollToBottom: LiveData<RemoveFlagResult>
        get() = mutableScrollToBottom

    private val mutableAttachmentStatus = MutableLiveData<UploadStatus>()
    val attachmentStatus = mutableAttachmentStatus


    /**
     * Despite its name, this holds picked recipients. It is shared below as recipientsList and
     * selectedRecipients.
     */
    private val mutableSelectedAttachments = MutableStateFlow(emptyList<RecipientUI>())
    val selectedAttachments = mutableSelectedAttachments


    val mutableAttachments = MutableLiveData<List<AttachmentUI>>()
    val attachments: LiveData<List<AttachmentUI>> = mutableAttachments


    val mutableAttachmentTypes = MutableLiveData<List<AttachmentUI>>()
    val attachmentTypes: LiveData<List<AttachmentUI>> = mutableAttachmentTypes


    /**
     * Turns each participant list from the thread channel into the recipients shown for picking
     * and for sender lookup.
     */
    inner class MessagesCollector : FlowCollector<State<ParticipantList>> {

        override suspend fun emit(value: State<ParticipantList>) {

            // Only successful states update the list. Any other state leaves the previous
            // recipients in place.
            if (value is State.StateSuccess) {
                // The signed-in user is not listed among the recipients
                val participants = value.data.participants.filter { participant ->
                    participant.id != currentUser.personId
                }

                val recipientUis = participants.map { participant ->
                    mapper.toRecipientUi(participant)
                }

                // setValue must run on the main thread. The collection is launched in
                // viewModelScope without a dispatcher, which by default is the main one.
                this@MessagesThreadViewModel.mutableRecipientsList.value = recipientUis
            }

        }
    }


    init {
        // The mediator forwards each recipients list unchanged, so recipients and
        // filteredRecipients react to every new participant list.
        mediatorRecipients.addSource(
            mutableRecipientsList
        ) {
            mediatorRecipients.value = it
        }


        // The collection lasts as long as viewModelScope and stops when the view model is cleared.
        viewModelScope.launch {
            val flow = messagesThreadRepository.listenToChatThreadChannel()
            val collector = MessagesCollector()
            flow.collect(collector)
        }
    }

    @JvmField
    val recipients = mediatorRecipients


    public override fun onCleared() {
        // Saves whatever text is in the composer as the draft. A null text is saved as an empty
        // string.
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
                // Runs on the IO dispatcher. selectId only emits to a shared flow, so it does not
                // touch any LiveData.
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
            // Stores a copy with status 1 first, then sends a domain copy that also has status 1.
            // sendMessage later stores it again with status 3 or 2.
            val mdomain = mapper.messageUiToDomain(message.copy(status = 1))
            messagesThreadRepository.insertMessage(mdomain)
            sendMessage(mapper.messageUiToDomain(message).withStatus(1))
        }
    }

    fun sendMessage(message: Message) {
        // Collected in viewModelScope. On each success state the message is stored with status 3.
        // On each error state it is stored with status 2 and the banner shows. Other states change
        // nothing.
        messagesThreadRepository.sendMessage(message)
            .onEach { state ->
                if (state is State.StateSuccess<*>) {
                    messagesThreadRepository.insertMessage(message.withStatus(3))
                }
                if (state is State.StateError<*>) {
                    messagesThreadRepository.insertMessage(message.withStatus(2))
                    showFailedToSendErrorBanner()
                }
            }
            .launchIn(viewModelScope)

    }

    private fun showFailedToSendErrorBanner() {
        // Launched separately, so the send flow's onEach returns without waiting for the banner.
        viewModelScope.launch {
            showSendErrorBanner()
        }
    }

    fun selectThread(thread: ThreadUI) {
        // Setting the thread makes `thread` load its messages. The join then uses the signed-in
        // user's userId. Because of setValue, this must be called on the main thread.
        mutableSelectedThread.value = thread
        val chatId = thread.id
        val userId = currentUser.userId
        messagesThreadRepository.joinChatThread(chatId, userId)
    }


    fun formatResolvedAt(resolvedAt: String): String {
        val flagResolvedAt = application.getString(R.string.flag_resolved_at)
        // Parses resolvedAt with the source pattern, then formats it with the locale's date
        // pattern. The time part below repeats the parse with the time pattern.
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
                        // A string that cannot be parsed is logged and replaced by the current
                        // time, so the label shows now instead of failing.
                        e.printStackTrace()
                        ErrorLogger.logError("Unparseable resolved-at date: $resolvedAt", e)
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
                        ErrorLogger.logError("Unparseable resolved-at date: $resolvedAt", e)
                        Calendar.getInstance().time
                    }
                )?.let { format(it) }
            } ?: ""
        // Gives "<resolved label> <date> <at label> <time>". If a part comes out null, it is an
        // empty string.
        return "$flagResolvedAt $formattedDate $flagAt $formattedTime"
    }

    /**
     * Any value other than exactly RESOLUTION_TYPE_RESOLVED counts as unresolved, including an
     * empty string.
     */
    fun isUnresolved(resolution: String) = resolution != "RESOLUTION_TYPE_RESOLVED"

    fun addDocumentAttachment() {
        viewModelScope.launch {
            // The task only posts the max-documents message into pageState.
            AddDocumentAttachmentTask(this@MessagesThreadViewModel)()
        }
    }

    // Recipients, thread and sending

    /** Recipients picked for a new thread, in the order they were picked. */
    val recipientsList = mutableSelectedAttachments
    /**
     * A LiveData view of the same StateFlow, updated on each pick.
     */
    val selectedRecipients: LiveData<List<RecipientUI>> = recipientsList.asLiveData()

    /** Recipients matching the search text (all of them under 3 characters). */
    @JvmField
    val filteredRecipients = MediatorLiveData<List<RecipientUI>>().apply {
        // searchQuery is read only when this lambda runs, after construction, so its later
        // declaration does not matter. Each new recipients list is filtered with the last query.
        addSource(mediatorRecipients) { value = filterByQuery(it, searchQuery) }
    }
    private var searchQuery: String = ""

    val selectedThread: LiveData<ThreadUI> = mutableSelectedThread
    /** The open thread's id; the toolbar's actions read its value, unobserved, so it is read through. */
    val threadId: LiveData<String> = object : LiveData<String>() {
        // Nothing ever sets this LiveData, so its observers are never notified. Only direct value
        // reads see the current thread's id.
        override fun getValue(): String? = mutableSelectedThread.value?.id
    }

    val isFlagged = MutableLiveData(false)
    val canSend: LiveData<Boolean> = mutableCanSend

    /** A one-shot banner text (string resource) shown when sending fails. */
    val errorBannerEvent = MutableSharedFlow<OneShotEvent<Int>>(extraBufferCapacity = 1)

    /** Id of a failed message to retry in the background. */
    val retryMessageId = MutableLiveData<String>()

    /**
     * Images, as split by addAttachment. selectedDocuments below holds the non-image attachments.
     */
    val selectedImages: LiveData<List<AttachmentModel>> =
        mutableAttachments.map { list -> list.map { it.toAttachmentModel() } }
    val selectedDocuments: LiveData<List<AttachmentModel>> =
        mutableAttachmentTypes.map { list -> list.map { it.toAttachmentModel() } }

    /** Loaded translations by message id; a message shows its translation while it is listed here. */
    private val translations = ConcurrentHashMap<String, String>()

    /**
     * Completes a stored message for display: its sender from the thread's participants (the
     * store keeps only the user id) and its translation once loaded.
     */
    fun withTranslation(message: MessageUI): MessageUI {
        // First looks in the recipients list by userId. The collector drops the signed-in user
        // from that list, so the user's own messages match the second lookup instead. If neither
        // matches, the stored sender stays.
        val sender = mutableRecipientsList.value?.firstOrNull { it.userId == message.createdBy.userId }
            ?: currentUser.takeIf { it.userId == message.createdBy.userId }?.let {
                RecipientUI(it.personId, it.firstName, it.lastName, it.avatarUrl, email = it.email, userId = it.userId)
            }
        val withSender = if (sender != null) message.copy(createdBy = sender) else message
        // The translation is applied on top of the sender copy and marks the message as
        // translated. Without an entry, the message keeps its original content.
        return translations[message.id]?.let { withSender.copy(contentTranslation = it, isTranslated = true) }
            ?: withSender
    }

    fun filterRecipients(query: String) {
        // Keeps the query so that later recipient lists, through the mediator, are filtered the
        // same way.
        searchQuery = query
        filteredRecipients.value = filterByQuery(mediatorRecipients.value, query)
    }

    private fun filterByQuery(recipients: List<RecipientUI>?, query: String): List<RecipientUI> {
        // For example, " Ab " trims to "ab", which has 2 characters, so every recipient is
        // returned. "ann" keeps "Joanne Smith" because the match is a case-insensitive substring
        // of the full name. A null list gives an empty list.
        val trimmed = query.lowercase(Locale.getDefault()).trim()
        val all = recipients.orEmpty()
        if (trimmed.length < 3) return all
        return all.filter { it.fullName.lowercase(Locale.getDefault()).contains(trimmed) }
    }

    /** Adds a recipient to a new thread and looks up an existing thread with the picked people. */
    fun selectRecipient(recipient: RecipientUI) {
        // A recipient already picked, by id, is ignored, so repeated taps add nothing.
        if (recipientsList.value.any { it.id == recipient.id }) return
        recipient.isSelected.set(true)
        recipientsList.value = recipientsList.value + recipient
        mutableThreadMode.value = ThreadMode.CreatingThread
        // Looks up using the userIds of every recipient picked so far. After two picks, for
        // example, both ids are sent.
        viewModelScope.launch { findChatThread(recipientsList.value.map { it.userId }) }
    }

    /** Opens an existing thread (from the messages list or a notification). */
    fun openThread(thread: ThreadUI) {
        // The mode is set before selecting, the opposite order to updateThread.
        mutableThreadMode.value = ThreadMode.ExistingThread
        selectThread(thread)
    }

    /**
     * Starts a new message in the selected class: its teachers are the recipients to pick from (a
     * teacher's account id is their chat user id). No thread is read until one is found or created.
     */
    fun startNewThread() {
        // The selected class is read once, from its current value. Later class changes do not
        // update this list.
        val teachers = classRepository.selectedClassFlow.value.value.teachers
        messagesThreadRepository.startNewThread(teachers.map {
            Participant(
                id = it.accountId,
                userId = it.accountId,
                firstName = it.staffFirstName,
                lastName = it.staffLastName,
                participantType = "staff"
            )
        })
    }

    fun updateThread(thread: ThreadUI) {
        // The header is set up when the mode turns to ExistingThread: the thread is selected first.
        selectThread(thread)
        mutableThreadMode.value = ThreadMode.ExistingThread
    }

    /**
     * Sends typed text: into the open thread, or, for a new thread, creates the thread with the
     * picked recipients first and sends the text once it exists.
     */
    fun send(text: String) {
        // Does nothing only when the text is blank and there are no image or document attachments.
        // A blank text with an attachment is still sent.
        if (text.isBlank() && mutableAttachments.value.isNullOrEmpty() &&
            mutableAttachmentTypes.value.isNullOrEmpty()
        ) return
        viewModelScope.launch {
            val existing = mutableSelectedThread.value?.id.orEmpty()
            // A new thread is created only when no thread id is selected and the mode is not
            // ExistingThread, for example in CreatingThread when no existing thread was found.
            if (existing.isEmpty() && mutableThreadMode.value != ThreadMode.ExistingThread) {
                isLoading.value = true
                createChatThreadCoroutine(text)
            } else {
                sendCoroutine(text)
            }
            // Cleared after the create or send call returns. The `text` argument, not the
            // composer's value, is what was sent.
            mutableMessageText.value = ""
        }
    }

    suspend fun sendCoroutine(text: String) {
        sendSocketMessage(this, text)
    }

    suspend fun showSendErrorBanner() {
        showMessageFailedToSendErrorBanner(this)
    }

    /** Deletes a message that failed to send (only those exist only on this device). */
    fun deleteMessage(message: MessageUI) {
        viewModelScope.launch { deleteMessageCoroutine(message) }
    }

    fun addAttachment(attachment: AttachmentUI) {
        // Images and other files go to separate lists. The same attachment added twice is kept
        // twice.
        if (attachment.isImage) {
            mutableAttachments.value = mutableAttachments.value.orEmpty() + attachment
        } else {
            mutableAttachmentTypes.value = mutableAttachmentTypes.value.orEmpty() + attachment
        }
    }

    fun removeAttachment(attachment: AttachmentModel) {
        // Matches by url in both lists, so every entry that shares the url is removed.
        mutableAttachments.value = mutableAttachments.value.orEmpty().filterNot { it.url == attachment.url }
        mutableAttachmentTypes.value =
            mutableAttachmentTypes.value.orEmpty().filterNot { it.url == attachment.url }
    }

    private fun AttachmentUI.toAttachmentModel() = AttachmentModel(
        id = id,
        name = originalFileName,
        url = url,
        mimeType = contentType
    )

    // Reports and flags

    /** Reports a message with a reason and optional text; uploadStatus tells the outcome. */
    fun submitReport(messageId: String, text: String, reasonType: String) {
        // Returns at once while a report or unflag is in progress, because both share
        // mutableIsSending.
        if (mutableIsSending.value == true) return
        mutableIsSending.value = true
        // Results that are not a State are skipped. Each State is handed to the continuation.
        messagesThreadRepository.flagMessage(messageId, text, reasonType)
            .onEach { result -> (result as? State<*>)?.let { SubmitReportContinuation(this)(it) } }
            .launchIn(viewModelScope)
    }

    /** Removes the flag the user put on a message; scrollToBottom tells the outcome. */
    fun removeMessageFlag(messageId: String) {
        if (mutableIsSending.value == true) return
        mutableIsSending.value = true
        messagesThreadRepository.unflagMessage(messageId)
            .onEach { UnflagMessageContinuation(this)(it) }
            .launchIn(viewModelScope)
    }

    // Translation

    fun showTranslation(messageId: String, content: String) {
        // An empty translation is ignored, so it never replaces the original text.
        if (content.isEmpty()) return
        translations[messageId] = content
        // Refreshing the list makes withTranslation run again and pick up the new entry.
        MessageThreadRefreshAction(thread)()
    }

    fun showOriginal(messageId: String) {
        // The list is refreshed only when a translation was actually removed.
        if (translations.remove(messageId) != null) MessageThreadRefreshAction(thread)()
    }

    fun handleAction(action: Action) {
        // Every action runs in one coroutine on viewModelScope's default dispatcher, so the
        // LiveData writes below run on the main thread.
        viewModelScope.launch {
            when (action) {
                is Action.OpenMessage -> openMessage(action)
                is Action.Retry -> retryAction(action)
                is Action.Delete -> {
                    // The local copy is deleted before the screen is told about it.
                    deleteMessageCoroutine(action.message)
                    deleteAction(action)
                }
                is Action.DeleteById -> mutableActions.emit(Event.Delete(action.messageId))
                is Action.Edit -> {
                    // The text is copied into the composer before the message is deleted, so the
                    // content is kept for editing.
                    mutableMessageText.value = action.message.content
                    deleteMessageCoroutine(action.message)
                    editAction(action)
                }
                is Action.Resend -> resendMessage(action.message)
                is Action.OpenAttachment -> openAttachmentAction(action)
                Action.Reload -> reloadAction()
            }
        }
    }

    private suspend fun open(action: ViewAction.OpenAction) {
        mutableEvents.value = ThreadEvent.ShowMessageDetailEvent(action.message)
    }

    private suspend fun selectId(action: ViewAction.SelectIdAction) {
        mutableActions.emit(Event.Retry(action.id))
    }

    private suspend fun edit(action: ViewAction.EditAction) {
        // Goes through handleAction(Action), which launches a further coroutine, instead of
        // editing here.
        handleAction(Action.Edit(action.message))
    }

    private suspend fun resend(action: ViewAction.ResendAction) {
        // A resend with no message is ignored.
        action.message?.let { resendMessage(it) }
    }

    private suspend fun delete(action: ViewAction.DeleteAction) {
        deleteMessageCoroutine(action.message)
    }

    private suspend fun clear() {
        // Empties the composer and both attachment lists, but keeps the picked recipients and the
        // selected thread.
        mutableMessageText.value = ""
        mutableAttachments.value = emptyList()
        mutableAttachmentTypes.value = emptyList()
    }

    /** What the thread screen asks of the view model for one message or attachment. */
    sealed class Action {
        class OpenMessage(val messageId: String) : Action()
        class Retry(val messageId: String) : Action()
        class Delete(val message: MessageUI) : Action() {
            val messageId: String get() = message.id
        }
        class DeleteById(val messageId: String) : Action()
        class Edit(val message: MessageUI) : Action() {
            val messageId: String get() = message.id
        }
        class Resend(val message: MessageUI) : Action() {
            val messageId: String get() = message.id
        }
        class OpenAttachment(val attachment: AttachmentModel) : Action()
        object Reload : Action()
    }

    /** What the view model tells the thread screen, through actions. */
    sealed class Event {
        /**
         * Inside this class, Event names this nested class, not the imported app.core.Event. The
         * Event.Retry and Event.Delete emitted above are these.
         */
        class MessageContentLoaded(val messageId: String, val content: String) : Event()
        class Edit(val messageId: String) : Event()
        class Retry(val messageId: String) : Event()
        class Delete(val messageId: String) : Event()
        class OpenAttachment(val attachmentId: String) : Event()
        object Reload : Event()
    }

    /** Reloads the messages, e.g. to show or hide a translation. */
    fun reload() {
        // Uses the same refresh as showTranslation, so translated messages keep showing.
        MessageThreadRefreshAction(thread)()
    }

    /** A message an option sheet was opened for. */
    sealed class MessageOption {
        class ForMessage(val message: MessageUI) : MessageOption()
    }

    /** Outcome of removing a message flag. */
    enum class RemoveFlagResult {
        Reset,
        Success,
        Error,
    }

    /** Outcome of reporting a message. */
    enum class ReportResult {
        Reset,
        ReportSuccessful,
        ReportError,
    }

    /**
     * Screen actions routed by handleAction(ViewAction). ResendAction may carry no message, in
     * which case it is ignored.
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
