/*
 * Tests MessageThreadMapper in both directions. messageToUi turns a domain Message into the screen
 * model, including the sender's role, the attachments and the flag details. messageUiToDomain
 * turns that screen model back into a domain Message. Each test builds a domain message by hand,
 * maps it and checks only the fields it names, so a change to any other field does not fail these
 * tests.
 */
package app.rooms.messages

import chat.participant.Participant
import chat.thread.Message
import com.branelor.agwsria.R
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import com.branelor.chat.message_thread.provider.repository.remote.models.Reporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The thread screen (J44/J45) shows messages through MessageThreadMapper, and sends, retries and
 * deletes them through the way back to the domain.
 */
class MessageMappingTest {

    /**
     * JUnit builds a new instance of the test class for every test, so each test gets its own
     * mapper and its own staff participant.
     */
    private val mapper = MessageThreadMapper()

    /**
     * Uses the staff participant-type constant; the role test below varies only that field through
     * copy.
     */
    private val staff = Participant(
        id = "p1", userId = "u1", firstName = "Ada", lastName = "Byron",
        email = "ada@school.example", participantType = "PARTICIPANT_TYPE_STAFF"
    )

    @Test
    fun aMessageShowsItsSenderRoleAttachmentsAndFlag() {
        val message = Message(
            id = "m1", deliveryId = "d1", chatThreadId = "t1", createdAt = "2026-03-01T10:00:00Z",
            createdBy = staff, content = "Hello", status = 3, isFlagged = true,
            messageAttachments = listOf(MessageAttachment(id = "a1", fileName = "notes.pdf", mimeType = "application/pdf", url = "https://files.example/a1")),
            flagDetails = FlagDetailsDTO(
                reportedBy = Reporter("Bo", "f1", "p2", "Li", "u2"),
                status = "pending", messageFlagId = "flag1", resolvedAt = null, resolutionType = null
            )
        )

        val ui = mapper.messageToUi(message)

        // The role is a string resource id, not text, so the assertion compares resource ids.
        assertEquals(R.string.staff_type, ui.createdBy.role)
        assertEquals("Ada Byron", ui.createdBy.fullName)
        assertEquals(listOf("notes.pdf"), ui.messageAttachments.map { it.name })
        // The test gives the attachment no time of its own and expects the message's createdAt on
        // it, so the mapper takes the attachment time from the message.
        assertEquals("2026-03-01T10:00:00Z", ui.messageAttachments.single().createdAt)
        assertTrue(ui.isFlagged)
        assertEquals("flag1", ui.flagDetails.messageFlagId)
        assertEquals("u2", ui.flagDetails.reportedBy.userId)
        // A null resolutionType on the DTO comes out as an empty string.
        assertEquals("", ui.flagDetails.resolutionType)
    }

    @Test
    fun aMessageWithoutFlagDetailsIsUnresolved() {
        // No flagDetails is given here, yet ui.flagDetails is read without a null check, so the
        // mapper fills in default flag details instead of leaving null.
        val ui = mapper.messageToUi(Message(id = "m2", createdBy = staff, status = 2))
        assertFalse(ui.isFlagged)
        assertEquals("", ui.flagDetails.resolutionType)
        assertEquals(2, ui.status)
    }

    @Test
    fun theWayBackKeepsStatusSenderTypeAndFlag() {
        val ui = mapper.messageToUi(
            Message(id = "m3", chatThreadId = "t1", createdBy = staff, content = "Hi", status = 2,
                flagDetails = FlagDetailsDTO(reportedBy = Reporter("Bo", "f1", "p2", "Li", "u2"), messageFlagId = "flag2"))
        )

        // The status is changed on the UI copy before mapping back. The domain message keeps that
        // new status, the thread id, the sender's userId, the flag id and the raw participant-type
        // string, even though the UI side holds the role as a resource id.
        val domain = mapper.messageUiToDomain(ui.copy(status = 1))

        assertEquals(1, domain.status)
        assertEquals("t1", domain.chatThreadId)
        assertEquals("PARTICIPANT_TYPE_STAFF", domain.createdBy.participantType)
        assertEquals("u1", domain.createdBy.userId)
        assertEquals("flag2", domain.flagDetails?.messageFlagId)
    }

    @Test
    fun participantTypesBecomeRoleLabels() {
        // A guardian type gives guardian_type, the lower-case "staff" also gives staff_type, and
        // an empty type falls through to student_type.
        assertEquals(R.string.guardian_type, mapper.toRecipientUi(staff.copy(participantType = "PARTICIPANT_TYPE_GUARDIAN")).role)
        assertEquals(R.string.staff_type, mapper.toRecipientUi(staff.copy(participantType = "staff")).role)
        assertEquals(R.string.student_type, mapper.toRecipientUi(staff.copy(participantType = "")).role)
    }
}
