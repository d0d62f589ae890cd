/*
 * A compound view with a message field, attachment lists for images and documents, and an
 * add-attachment button. It inflates its layout into itself and wires adapters that report back to
 * this view. SendButtonController gets the input, both lists and a SendMessageHandler. Attachment
 * actions and attach clicks are forwarded to a SenderListener, which must be set first or events
 * are dropped. setImages and setDocuments refresh a list, show it only when it has items, and then
 * update the input controller's end icon.
 */
package com.branelor.rooms.message_thread.ui.sender_box

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import messagebox.AttachmentSpacingDecoration
import messagebox.DocumentAttachmentAdapter
import messagebox.ImageAttachmentAdapter
import messagebox.MessageActionListener
import messagebox.SendButtonController
import messagebox.SendMessageHandler
import app.attachments.AttachmentModel

class SenderCenterBox
/**
 * The (Context, AttributeSet) signature lets the view be inflated from XML layouts.
 */
constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, DEFAULT_FLAG), MessageActionListener {

    // Stays null until setListener is called. Every forward uses ?., so events arriving before
    // then are ignored.
    @JvmField
    internal var listener: SenderListener? = null

    // Both adapters receive this view as their MessageActionListener, so item actions route
    // through the overrides below.
    private val imagesAdapter = ImageAttachmentAdapter(this)
    private val documentsAdapter = DocumentAttachmentAdapter(this)

    val imagesRecyclerView: RecyclerView
    val documentsRecyclerView: RecyclerView

    val inputController: SendButtonController

    init {
        // Passing this as the parent attaches the inflated layout as children of this
        // ConstraintLayout. The findViewById calls below search that tree.
        val root = inflate(context, R.layout.sender_box_component, this)
        val textInputLayout = root.findViewById<TextInputLayout>(R.id.textInputLayout)
        imagesRecyclerView = root.findViewById(R.id.rvImagesAttachments)
        documentsRecyclerView = root.findViewById(R.id.rvDocumentsAttachments)
        val messageEditText = root.findViewById<TextInputEditText>(R.id.messageEditText)
        val btnAddAttachment = root.findViewById<ImageButton>(R.id.btnaddAttachment)

        imagesRecyclerView.addItemDecoration(AttachmentSpacingDecoration())
        imagesRecyclerView.adapter = imagesAdapter
        documentsRecyclerView.adapter = documentsAdapter

        btnAddAttachment.setOnClickListener { listener?.onAttachClicked() }

        // Created last because it needs the input layout and both RecyclerViews already found.
        // Sending goes through a SendMessageHandler bound to this view.
        inputController = SendButtonController(
            textInputLayout,
            documentsRecyclerView,
            imagesRecyclerView,
            sendAction = SendMessageHandler(this)
        )
    }

    override fun onMessageAction(message: MessageUI, attachment: AttachmentModel?) { }

    // Download, edit and delete are passed straight through to the listener. The message-level
    // action and retry callbacks do nothing here.
    override fun onMessageDownload(attachment: AttachmentModel?) {
        listener?.onMessageDownload(attachment)
    }

    override fun onMessageEdit(attachment: AttachmentModel?) {
        listener?.onMessageEdit(attachment)
    }

    override fun onMessageDelete(attachment: AttachmentModel?) {
        listener?.onMessageDelete(attachment)
    }

    override fun onMessageRetry(attachment: AttachmentModel) { }

    fun setDocuments(documents: List<AttachmentModel>) {
        documentsAdapter.submitList(documents)
        // An empty list hides the RecyclerView with GONE, so it takes no layout space.
        documentsRecyclerView.visibility = if (documents.isNotEmpty()) View.VISIBLE else View.GONE
        documentsRecyclerView.scrollToPosition(documentsAdapter.itemCount)
        // Runs after the visibility change so the controller sees the updated attachment lists
        // when it decides on the end icon.
        inputController.updateEndIconVisibility()
    }

    fun setImages(images: List<AttachmentModel>) {
        imagesAdapter.submitList(images)
        imagesRecyclerView.visibility = if (images.isNotEmpty()) View.VISIBLE else View.GONE
        imagesRecyclerView.scrollToPosition(imagesAdapter.itemCount)
        inputController.updateEndIconVisibility()
    }

    /** Replaces the typed text, e.g. with a message taken back for editing or "" after a send. */
    fun setText(text: String) {
        inputController.setText(text)
    }

    fun setListener(senderListener: SenderListener) {
        this.listener = senderListener
    }

    // Extends MessageActionListener, so an implementer also receives the download, edit and delete
    // callbacks forwarded above.
    interface SenderListener : MessageActionListener {
        fun onAttachClicked()
        fun onMessageSent(message: String)
    }

    companion object {
        /**
         * Passed as the defStyleAttr argument; 0 means no default style attribute is applied.
         */
        const val DEFAULT_FLAG = 0
    }
}
