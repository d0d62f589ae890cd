/*
 * Lists the attachments of one message thread and lets the user save one to a location they pick.
 * onFragmentCreated passes the thread id from the navigation arguments to the paged view model,
 * and initViews attaches the adapter and submits each paged list it emits. The adapter reports
 * actions back through this fragment as its listener. onMessageRetry stores the attachment's URL
 * and opens a create-document picker, whose result callback opens the chosen file for writing and
 * gives it with that URL to MediaDownloader. onMessageDelete navigates to the attachment graph
 * with just that attachment, and the remaining callbacks do nothing.
 */
package com.branelor.rooms.message_thread.ui

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import app.attachments.AttachmentModel
import attachments.AttachmentsAdapter
import attachments2.MediaDownloader
import app.helpers.AppHelpers
import app.helpers.BaseViewModelFragment
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import messagebox.MessageActionListener
import app.rooms.messages.AttachmentsDownloadListener
import app.rooms.messages.MessagesPagedViewModel
import app.rooms.messages.MessagesThreadAttachmentsFragmentArgs
import threadbinding.MessagesThreadAttachmentsBinding

class MessagesThreadAttachmentsFragment : BaseViewModelFragment<MessagesThreadAttachmentsBinding>(),
    MessageActionListener {

    private val navArgs: MessagesThreadAttachmentsFragmentArgs by navArgs()
    override val viewModel: MessagesPagedViewModel by viewModels { viewModelFactory }
    @JvmField
    internal val adapter = AttachmentsAdapter(this)
    @JvmField
    internal val attachmentAdapter = MediaDownloader()
    @JvmField
    internal var selectedAttachmentName: String = ""
    /**
     * Carries the URL from onMessageRetry to the picker's result callback, since the callback only
     * receives the chosen Uri.
     */
    private var selectedAttachmentUrl: String = ""

    // Lets the user pick where the attachment is saved, then hands the chosen location on
    private val launcher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.CreateDocument()
        ) { selectedFileUri ->
            selectedFileUri?.let {
                // Only runs when the picker returns a Uri; if the user cancels, the Uri is null
                // and nothing is downloaded.
                attachmentAdapter.download(
                    selectedAttachmentUrl,
                    requireContext().contentResolver.openFileDescriptor(it, "w"),
                    AttachmentsDownloadListener(this)
                )
            }
        }

    override fun getLayoutId(): Int = R.layout.messages_thread_attachments_fragment

    override fun onFragmentCreated() {
        viewModel.setThreadId(navArgs.threadId)
    }

    override fun initViews() {
        binding.attachmentsList.adapter = adapter
        val dividerItemDecoration =
            DividerItemDecoration(binding.attachmentsList.context, DividerItemDecoration.VERTICAL)
        binding.attachmentsList.addItemDecoration(dividerItemDecoration)
        // Each new paged list from the view model replaces the adapter's contents while the view
        // is alive.
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The toolbar's navigation button pops back to the previous destination.
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    override fun onMessageEdit(attachment: AttachmentModel?) {}
    override fun onMessageAction(message: MessageUI, attachment: AttachmentModel?) {
    }

    override fun onMessageRetry(attachment: AttachmentModel) {
        selectedAttachmentName = attachment.name
        // An attachment without a URL is stored as an empty string rather than null.
        selectedAttachmentUrl = attachment.url.orEmpty()
        // The attachment's title and MIME type become the picker's suggested file name and type.
        AppHelpers.launchCreateDocument(launcher, attachment.title, attachment.mimeType)
    }

    override fun onMessageDownload(attachment: AttachmentModel?) {}
    override fun onMessageDelete(attachment: AttachmentModel?) {
        findNavController().navigate(
            R.id.attachment_graph,
            Bundle().apply {
                // Wraps the single attachment in a one-element array, so position 0 below always
                // points at it.
                putParcelableArray("attachments", listOf(attachment).toTypedArray())
                putInt("position", 0)
            }
        )
    }
}
