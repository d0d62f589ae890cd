/*
 * Inflates rows of AttachmentsAdapter and MembersAdapter under Robolectric with the app theme,
 * binds them by hand without a RecyclerView layout pass, and clicks their views. Screen records
 * what a row reports through MessageActionListener, so a test can see which attachment a row asked
 * to view or save. A partial bind with payload 1 or 2 shows the download outcome on the row's
 * button. After an error the button returns to RESET on a delay, which the test triggers by idling
 * the main looper.
 */
package attachments

import android.os.Looper
import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.attachments.AttachmentModel
import com.branelor.agwsria.R
import com.branelor.core_ui.customviews.DwnBtnState
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import messagebox.MessageActionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * J46, thread attachments: a row opens its attachment in the viewer, its download button saves
 * it (never for a locked one), and the download outcome shows on the row's button. Thread
 * members: each row names the member's role, and a guardian's wards (two, then a count).
 */
@RunWith(RobolectricTestRunner::class)
class ThreadAttachmentsRulesTest {

    /**
     * ContextThemeWrapper applies AppTheme so the row layouts inflate with the app's theme
     * attributes.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    /** Stands for MessagesThreadAttachmentsFragment: onMessageDelete views, onMessageRetry saves. */
    private class Screen : MessageActionListener {
        // The list holds nullable items because the view callback receives a nullable attachment.
        val viewed = mutableListOf<AttachmentModel?>()
        val saved = mutableListOf<AttachmentModel>()
        override fun onMessageAction(messageUI: MessageUI, attachmentModel: AttachmentModel?) = Unit
        override fun onMessageDownload(attachmentModel: AttachmentModel?) = Unit
        override fun onMessageDelete(attachmentModel: AttachmentModel?) { viewed += attachmentModel }
        override fun onMessageEdit(attachmentModel: AttachmentModel?) = Unit
        override fun onMessageRetry(attachmentModel: AttachmentModel) { saved += attachmentModel }
    }

    private val screen = Screen()
    private val adapter = AttachmentsAdapter(screen)

    /**
     * Submits a one-item list, creates a holder inside a fresh RecyclerView parent and binds
     * position 0.
     */
    private fun row(attachment: AttachmentModel): AttachmentsAdapter.AttachmentViewHolder {
        adapter.submitList(listOf(attachment))
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        return adapter.onCreateViewHolder(parent, 0).also {
            adapter.onBindViewHolder(it, 0)
            // executePendingBindings applies the data binding now rather than on the next frame,
            // so the row's text is set before the assertions.
            it.binding.executePendingBindings()
        }
    }

    @Test
    fun aRowOpensItsAttachmentAndItsButtonSavesIt() {
        val report = AttachmentModel(id = "a1", name = "report.pdf", url = "https://files.example/a1")
        val holder = row(report)
        assertEquals("report.pdf", holder.binding.attachmentName.text.toString())

        // Clicking the row's root reports the attachment through the view callback.
        holder.binding.root.performClick()
        assertEquals(listOf(report), screen.viewed)

        // A download click both sets the button to LOADING and reports the attachment through the
        // save callback.
        holder.binding.attachmentDownloadButton.performClick()
        assertEquals(DwnBtnState.LOADING, holder.binding.attachmentDownloadButton.state)
        assertEquals(listOf(report), screen.saved)
    }

    @Test
    fun aLockedAttachmentIsNeverSaved() {
        val holder = row(AttachmentModel(id = "a2", name = "exam.pdf", url = "https://files.example/a2", isLocked = true))
        // With isLocked set, the download click reports nothing.
        holder.binding.attachmentDownloadButton.performClick()
        assertTrue(screen.saved.isEmpty())
    }

    @Test
    fun theDownloadOutcomeShowsOnTheButton() {
        val holder = row(AttachmentModel(id = "a3", name = "notes.pdf", url = "https://files.example/a3"))
        val button = holder.binding.attachmentDownloadButton

        // A partial bind with payload 1 puts the button into SUCCESS.
        adapter.onBindViewHolder(holder, 0, mutableListOf(1))
        assertEquals(DwnBtnState.SUCCESS, button.state)

        // Payload 2 sets the error description at once; the button moves to RESET only after a
        // delay.
        adapter.onBindViewHolder(holder, 0, mutableListOf(2))
        assertEquals(context.getString(R.string.download_error), button.contentDescription)
        // idleFor runs the main-looper tasks due within 200 ms, which include the delayed reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(DwnBtnState.RESET, button.state)
    }

    @Test
    fun aMemberRowNamesTheRoleAndAGuardiansWards() {
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Each call builds its own MembersAdapter and binds a single member, so no state is shared
        // between the cases.
        fun roleLine(member: RecipientUI): String {
            val members = MembersAdapter()
            members.submitList(listOf(member))
            val holder = members.onCreateViewHolder(parent, 0) as MembersAdapter.MemberViewHolder
            members.onBindViewHolder(holder, 0)
            return holder.binding.roleText.text.toString()
        }
        assertEquals("Staff", roleLine(RecipientUI(id = "s1", firstName = "Ada", role = R.string.staff_type)))
        // Wards arrive as one comma-separated string. The first two are named and the rest are
        // counted, so four wards give two names and "+2".
        assertEquals(
            "Guardian of Bo, Cy, +2",
            roleLine(RecipientUI(id = "g1", firstName = "Di", role = R.string.guardian_type, wards = "Bo,Cy,Ed,Fu"))
        )
        // A single ward is named, with no count.
        assertEquals("Guardian of Bo", roleLine(RecipientUI(id = "g2", firstName = "El", role = R.string.guardian_type, wards = "Bo")))
    }
}
