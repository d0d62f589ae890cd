/*
 * Screen for one message thread, or for composing a new one. onFragmentCreated chooses the mode
 * from the navigation argument, and threadMode then decides whether the recipient picker is shown.
 * The message list uses a reversed layout where position 0 is the newest message. Its scroll
 * listeners load older pages and keep the view on the newest message when it is already near it.
 * Sending, attachments and message options all call into MessagesThreadViewModel. Its LiveData,
 * flows and one-time events return through the observers, snackbars and sheets set up here.
 */
package com.branelor.rooms.message_thread.ui

import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.asLiveData
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.attachments.AttachmentModel
import app.attachments.FragmentClickListener
import app.feed.callbacks.FragmentObserver
import app.feed.callbacks.TypedObserver
import app.forms.details.RoomsClickListener
import app.helpers.AppHelpers
import app.helpers.BaseViewModelFragment
import app.main.EventObserver
import app.main.ObserverDispatcher
import app.rooms.messages.ActionMessagesThreadToReportMessageFragment
import app.rooms.messages.DocumentDownloadListener
import app.rooms.messages.MessageFailedSheet
import app.rooms.messages.MessageOptionsSheet
import app.rooms.messages.MessagesThreadFragmentArgs
import app.rooms.messages.MessagesScrollObserver
import app.rooms.messages.MessagesThreadObserver
import app.rooms.messages.MessagesThreadViewModel
import app.rooms.messages.RecipientSearchFocusListener
import app.rooms.messages.RemoveMessageFlagBottomSheetDialogFragment
import app.rooms.messages.SheetChoice
import attachments.MessagesThreadAdapter
import attachments.RecipientListAdapter
import attachments2.MediaDownloader
import binding.MessagesThreadBinding
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox
import com.google.android.material.chip.Chip
import filters.UiObserver
import kotlinx.coroutines.launch

/**
 * One message thread: reads the thread's messages, sends text and attachments, retries and
 * deletes failed messages, translates, reports and unflags messages. Opened without a thread it
 * starts a new one: the user picks recipients first and the thread is created with the first
 * message.
 */
class MessagesThreadFragment : BaseViewModelFragment<MessagesThreadBinding>(),
    SenderCenterBox.SenderListener {

    private val navArgs: MessagesThreadFragmentArgs by navArgs()
    override val viewModel: MessagesThreadViewModel by viewModels { viewModelFactory }

    lateinit var messagesThreadAdapter: MessagesThreadAdapter
    lateinit var recipientsAdapter: RecipientListAdapter

    /** Saves a message's document where the user chose. */
    val attachmentsBinder = MediaDownloader()

    /** Name of the attachment being saved, kept until the save-location result arrives. */
    var lastAttachmentName: String = ""
    /**
     * Set in onMessageDownload before the save picker opens and read by saveDocumentLauncher's
     * callback. The picker result carries only the chosen URI, so the URL has to be kept here.
     */
    private var lastAttachmentUrl: String = ""

    /**
     * Looked up on each access; requireContext throws if the fragment is not attached.
     */
    val workManager: WorkManager
        get() = WorkManager.getInstance(requireContext())

    /**
     * A field initializer, since result launchers must be registered before the fragment is
     * created. A null URI means the user cancelled the picker, and the generic error snackbar is
     * shown.
     */
    private val saveDocumentLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri: Uri? ->
            if (uri != null) {
                // The chosen document is opened in write mode ("w"), and that descriptor is passed
                // to the downloader with the kept URL.
                attachmentsBinder.download(
                    lastAttachmentUrl,
                    requireContext().contentResolver.openFileDescriptor(uri, "w"),
                    DocumentDownloadListener(this)
                )
            } else {
                AppHelpers.showResSnackbar(binding.root, R.string.error_message, true)
            }
        }

    override fun getLayoutId(): Int = R.layout.messages_thread_fragment

    override fun onFragmentCreated() {
        // A null thread argument means compose mode: startNewThread runs instead of openThread.
        navArgs.thread?.let { viewModel.openThread(it) } ?: viewModel.startNewThread()
    }

    override fun initViews() {
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        messagesThreadAdapter = MessagesThreadAdapter(viewModel, this) { message ->
            onMessageOptions(message)
        }
        // reverseLayout puts adapter position 0 at the bottom, so the newest message sits at the
        // bottom and older ones above it. The insert and scroll checks below depend on this.
        val layoutManager = LinearLayoutManager(requireContext()).apply {
            reverseLayout = true
        }
        binding.messagesList.layoutManager = layoutManager
        binding.messagesList.adapter = messagesThreadAdapter
        // Near the newest message, the list follows a sent or an arriving one.
        viewModel.thread.observe(viewLifecycleOwner, MessagesScrollObserver(this, layoutManager))
        // The observer asks for the scroll before the adapter's background diff lands; a message
        // inserted at the newest end is followed once it is in.
        messagesThreadAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // The list follows only when the user is within positions 0–3 of the newest end.
                // For example, with position 2 first visible it jumps to 0; with position 10 first
                // visible it stays, so reading older messages is not interrupted.
                if (positionStart == 0 && layoutManager.findFirstVisibleItemPosition() <= 3) binding.messagesList.scrollToPosition(0)
            }
        })

        // Read towards the oldest message, the thread's next pages load (and, past the stored ones, are fetched).
        binding.messagesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // An empty or missing list returns early. This also keeps the clamp range valid:
                // size 0 would give 0..-1, and coerceIn would throw.
                val messages = viewModel.thread.value?.takeIf { it.isNotEmpty() } ?: return
                // In the reversed list, the last visible position is the oldest message on screen.
                // loadAround there tells the paged list where reading is, so it loads further
                // pages. The clamp covers -1 when nothing is laid out, which becomes 0.
                messages.loadAround(layoutManager.findLastVisibleItemPosition().coerceIn(0, messages.size - 1))
            }
        })

        recipientsAdapter = RecipientListAdapter(viewModel)
        binding.recipientsList.adapter = recipientsAdapter
        viewModel.filteredRecipients.observe(viewLifecycleOwner, ObserverDispatcher(13, this))
        viewModel.selectedRecipients.observe(viewLifecycleOwner, TypedObserver(14, this))
        binding.recipientInput.onFocusChangeListener = RecipientSearchFocusListener(this)
        // Each text change filters the recipients again with the current text; a null Editable
        // counts as empty.
        binding.recipientInput.addTextChangedListener(
            afterTextChanged = { viewModel.filterRecipients(it?.toString().orEmpty()) }
        )

        viewModel.threadMode.observe(viewLifecycleOwner, MessagesThreadObserver(this, 0))
        // ExistingThread hides the whole recipient area and every other mode shows it. Only
        // SearchingRecipients also shows the suggestion list, so the other new-thread modes show
        // the area without it.
        viewModel.threadMode.observe(viewLifecycleOwner) { mode ->
            val searching = mode != MessagesThreadViewModel.ThreadMode.ExistingThread
            binding.recipientsGroup.isVisible = searching
            binding.recipientsList.isVisible =
                mode == MessagesThreadViewModel.ThreadMode.SearchingRecipients
        }
        binding.threadNameText.setOnClickListener(FragmentClickListener(7, this))

        binding.senderBox.setListener(this)
        viewModel.selectedImages.observe(viewLifecycleOwner, UiObserver(15, this))
        viewModel.selectedDocuments.observe(viewLifecycleOwner) { binding.senderBox.setDocuments(it) }
        viewModel.scrollToBottom.observe(viewLifecycleOwner, EventObserver(7, this))
        viewModel.retryMessageId.observe(viewLifecycleOwner, FragmentObserver(15, this))

        // Both flows are collected only while the view is at least STARTED. repeatOnLifecycle
        // cancels the collectors on stop and starts them again on start. The two launches run side
        // by side, so neither collect blocks the other.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.actions.collect { onViewModelEvent(it) } }
                launch {
                    viewModel.errorBannerEvent.collect { event ->
                        event.take()?.let {
                            AppHelpers.showResSnackbar(binding.root, it, true)
                        }
                    }
                }
            }
        }
        // Turned into LiveData so it follows the view lifecycle. A taken value of 0 is not a
        // resource id and is skipped; any other value is shown as an error snackbar.
        viewModel.pageState.asLiveData().observe(viewLifecycleOwner) { event ->
            event.take()?.takeIf { it != 0 }?.let { AppHelpers.showResSnackbar(binding.root, it, true) }
        }

        // Shown each time initViews runs with the reportSuccess argument set.
        if (navArgs.reportSuccess) {
            AppHelpers.showResSnackbar(binding.root, R.string.flag_message_success)
        }
    }

    /**
     * Any event other than these three is ignored. Edit copies the view model's message text into
     * the sender box. MessageContentLoaded passes the loaded content on as that message's
     * translation.
     */
    private fun onViewModelEvent(event: Any) {
        when (event) {
            is MessagesThreadViewModel.Event.Edit ->
                binding.senderBox.setText(viewModel.messageText.value.orEmpty())
            is MessagesThreadViewModel.Event.MessageContentLoaded ->
                viewModel.showTranslation(event.messageId, event.content)
            is MessagesThreadViewModel.Event.Reload -> viewModel.reload()
            else -> Unit
        }
    }

    /** Options of one message: failed ones can be retried or deleted, sent ones translated and reported. */
    fun onMessageOptions(message: MessageUI) {
        if (message.status == MessageUI.STATUS_FAILED) {
            // The sheet closes itself on neither choice: each choice closes it here.
            val close = { (childFragmentManager.findFragmentByTag(MessageFailedSheet::class.simpleName) as? MessageFailedSheet)?.dismiss() }
            MessageFailedSheet.MessageFailedSheetLauncher.show(
                childFragmentManager,
                // Sent again in the background (MessageThreadWorker, through FragmentObserver kind 15), by its stored key.
                onRetry = { viewModel.retryMessageId.value = message.deliveryId.ifEmpty { message.id }; close() },
                onDelete = { SendMessageAction(this, message)(); close() }
            )
            return
        }
        // canReport is false for the current user's own messages.
        MessageOptionsSheet().apply {
            isFlagged = message.isFlagged
            isTranslated = message.isTranslated
            canReport = message.createdBy.userId != viewModel.currentUser.userId
            onOptionSelected = { choice -> onSheetChoice(message, choice) }
        }.show(childFragmentManager, MessageOptionsSheet::class.simpleName)
    }

    private fun onSheetChoice(message: MessageUI, choice: SheetChoice) {
        when (choice) {
            // Translate only asks the view model to open the message. The text is shown when
            // Event.MessageContentLoaded reaches onViewModelEvent.
            SheetChoice.Translate ->
                viewModel.handleAction(MessagesThreadViewModel.Action.OpenMessage(message.id))
            SheetChoice.ShowOriginal -> viewModel.showOriginal(message.id)
            // The report screen gets the message and the thread currently selected, which may be
            // null.
            SheetChoice.Report -> viewModel.navigateTo(
                ActionMessagesThreadToReportMessageFragment(message, viewModel.selectedThread.value)
            )
            // The stored message (and its flag's id) is found by its delivery id.
            SheetChoice.RemoveFlag -> RemoveMessageFlagBottomSheetDialogFragment.newInstance(message.deliveryId.ifEmpty { message.id })
                .show(childFragmentManager, RemoveMessageFlagBottomSheetDialogFragment::class.simpleName)
            else -> MessageOptionHandler(this, message)(choice)
        }
    }

    /** Removes a picked recipient and its chip. */
    fun onRecipientRemoved(recipient: RecipientUI, chip: Chip) {
        RoomsClickListener(1, this, recipient, chip).onClick(chip)
    }

    override fun onAttachClicked() {
        viewModel.addDocumentAttachment()
    }

    /**
     * messageText is set before send so the view model holds the text. The input is cleared at
     * once, without waiting for the send result.
     */
    override fun onMessageSent(message: String) {
        viewModel.messageText.value = message
        viewModel.send(message)
        binding.senderBox.setText("")
    }

    override fun onMessageAction(messageUI: MessageUI, attachmentModel: AttachmentModel?) {
        onMessageOptions(messageUI)
    }

    /** Saves a message's document: the user picks where, then it is downloaded there. */
    override fun onMessageDownload(attachmentModel: AttachmentModel?) {
        // A null attachment does nothing.
        attachmentModel ?: return
        lastAttachmentName = attachmentModel.name
        lastAttachmentUrl = attachmentModel.url.orEmpty()
        // The title and MIME type go to the create-document picker, and the chosen URI comes back
        // to saveDocumentLauncher.
        AppHelpers.launchCreateDocument(
            saveDocumentLauncher, attachmentModel.title, attachmentModel.mimeType
        )
    }

    override fun onMessageDelete(attachmentModel: AttachmentModel?) {
        attachmentModel?.let { viewModel.removeAttachment(it) }
    }

    override fun onMessageEdit(attachmentModel: AttachmentModel?) {
        attachmentModel ?: return
        viewModel.handleAction(MessagesThreadViewModel.Action.OpenAttachment(attachmentModel))
        // The viewer takes the attachments and the one to show first.
        findNavController().navigate(
            R.id.attachment_graph,
            Bundle().apply {
                // A single-item array, so position 0 is this attachment.
                putParcelableArray("attachments", arrayOf(attachmentModel))
                putInt("position", 0)
            }
        )
    }

    /**
     * A retry on an attachment runs the same save flow again.
     */
    override fun onMessageRetry(attachmentModel: AttachmentModel) {
        onMessageDownload(attachmentModel)
    }

    /** Maps MessagesThreadViewModel.RemoveFlagResult ordinals: 1 removed, 2 failed, 0 reset. */
    object WhenMappings {
        /**
         * Built once, when the object is first used, from values(), so its indices follow the
         * enum's declaration order and are read by ordinal.
         */
        @JvmField
        val removeResultOrdinals: IntArray =
            MessagesThreadViewModel.RemoveFlagResult.values().map {
                when (it) {
                    MessagesThreadViewModel.RemoveFlagResult.Success -> 1
                    MessagesThreadViewModel.RemoveFlagResult.Error -> 2
                    else -> 0
                }
            }.toIntArray()
    }

    /** Maps MessagesThreadViewModel.ThreadMode ordinals: 1 for an existing thread, else 0. */
    object EnumSwitchMaps {
        /**
         * Built the same way; read it as stateSwitchMap[mode.ordinal].
         */
        @JvmField
        val stateSwitchMap: IntArray = MessagesThreadViewModel.ThreadMode.values().map {
            if (it == MessagesThreadViewModel.ThreadMode.ExistingThread) 1 else 0
        }.toIntArray()
    }

    companion object {
        const val ARG_POSITION = 0
    }
}
