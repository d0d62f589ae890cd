/*
 * Drives SenderCenterBox through a recording listener: the send icon, which is the end icon of the
 * text layout, shows only when there is typed text or at least one document. A tap on it passes
 * the typed text to the listener, and the more icon on a document row passes that document to
 * onMessageDelete. A new box and listener are built for each test, since JUnit makes a new
 * instance of the class for every test method.
 */
package com.branelor.rooms.message_thread.ui.sender_box

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.attachments.AttachmentModel
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import messagebox.DocumentAttachmentAdapter

/**
 * J44, sending: the send icon shows only when there is something to send (text or attachments),
 * a tap hands the typed text to the thread screen, and attachment rows reach the screen.
 */
@RunWith(RobolectricTestRunner::class)
class SenderBoxRulesTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    /**
     * Records only what the tests check, the sent texts and the removed attachments; the other
     * callbacks do nothing.
     */
    private class Screen : SenderCenterBox.SenderListener {
        val sent = mutableListOf<String>()
        val removed = mutableListOf<AttachmentModel?>()
        override fun onAttachClicked() = Unit
        override fun onMessageSent(message: String) { sent += message }
        override fun onMessageAction(messageUI: MessageUI, attachmentModel: AttachmentModel?) = Unit
        override fun onMessageDownload(attachmentModel: AttachmentModel?) = Unit
        override fun onMessageDelete(attachmentModel: AttachmentModel?) { removed += attachmentModel }
        override fun onMessageEdit(attachmentModel: AttachmentModel?) = Unit
        override fun onMessageRetry(attachmentModel: AttachmentModel) = Unit
    }

    private val screen = Screen()
    private val box = SenderCenterBox(context, null).apply { setListener(screen) }
    private val input: TextInputLayout = box.findViewById(R.id.textInputLayout)
    private val text: TextInputEditText = box.findViewById(R.id.messageEditText)

    @Test
    fun theSendIconShowsOnlyWithSomethingToSend() {
        box.setText("")
        assertFalse(input.isEndIconVisible)
        text.setText("Hello")
        assertTrue(input.isEndIconVisible)
        // Cleared text with one document still shows the icon, and the document list is visible.
        box.setText("")
        box.setDocuments(listOf(AttachmentModel(id = "d1", name = "plan.pdf", mimeType = "application/pdf")))
        assertEquals(View.VISIBLE, box.documentsRecyclerView.visibility)
        assertTrue(input.isEndIconVisible)
        box.setDocuments(emptyList())
        assertFalse(input.isEndIconVisible)
    }

    @Test
    fun aTapOnSendHandsTheTypedTextToTheScreen() {
        text.setText("See you at 3")
        // The send button is the Material end icon inside the text layout, found by its library
        // id.
        input.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        assertEquals(listOf("See you at 3"), screen.sent)
    }

    @Test
    fun removingAPickedDocumentReachesTheScreen() {
        val plan = AttachmentModel(id = "d1", name = "plan.pdf", mimeType = "application/pdf")
        box.setDocuments(listOf(plan))
        val list = box.documentsRecyclerView
        val adapter = list.adapter as DocumentAttachmentAdapter
        // The row at position 0 is created and bound by hand, since the list is never laid out.
        val row = adapter.onCreateViewHolder(list, 0).also { adapter.onBindViewHolder(it, 0) }
        row.binding.ivMore.performClick()
        // Removal reports the same AttachmentModel that was set, once.
        assertEquals(listOf(plan), screen.removed)
    }
}
