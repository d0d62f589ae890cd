/*
 * Exercises the chat endpoints through a real ChatRemoteApi pointed at StubBackend and converts
 * the replies with ChatMapper, so both the request shapes and the mapping are checked together.
 * Every test signs in first: chatAs logs in through AuthApi, takes the access token and builds a
 * chat API that sends it as a bearer header. JUnit creates a new test class instance for each
 * test, so each test gets its own backend rule and any server changes it makes are checked within
 * that test.
 */
package app.chat.thread

import app.auth.network.AuthApi
import app.chat.mapping2.ChatMapper
import app.chat.remote.ChatRemoteApi
import chat.remote.models.ChatThreadAssociationDTO
import chat.remote.models.CreateChatThreadDTO
import chat.remote.models.FindChatThreadRequestBodyDTO
import chat.remote.models.MessageReportDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import testsupport.StubBackend

/**
 * Class messages (J43/J44/J45) through the app's ChatRemoteApi and ChatMapper against the stub
 * backend: threads with unread counts, finding a thread, sending (and resending with the same
 * delivery id), reporting and unflagging a message, deleting one.
 */
class ChatThreadStubTest {
    @get:Rule
    val backend = StubBackend()

    private val mapper = ChatMapper()

    /**
     * Blocks on the login call. The two `!!` make a failed login throw right here instead of
     * surfacing later as a confusing assertion.
     */
    private fun chatAs(email: String, password: String): ChatRemoteApi {
        val token = runBlocking { backend.api(AuthApi::class.java).login(LoginUserDTO(email, password)).body()!!.accessToken!! }
        return backend.api(ChatRemoteApi::class.java, "chat/", backend.bearer(token))
    }

    /**
     * This is a getter, so every read signs in again. Tests read it once into a local so they make
     * one login.
     */
    private val guardian get() = chatAs("grace.parker@example.org", "parent-pass-1")

    @Test
    fun threadListCarriesUnreadCountsAndReadingClearsThem() = runBlocking {
        val api = guardian
        // single fails unless exactly one listed thread has the id th-1, and that thread must show
        // 2 unread before it is read.
        val thread = api.fetchMessages(null, 20).body()!!.items!!.single { it!!.id == "th-1" }!!
        assertEquals(2, mapper.toConversation(thread).unreadMessagesCount)

        // This is the only change between the two reads. The second fetch goes back to the server,
        // so the drop from 2 to 0 comes from server state.
        api.markAsRead("th-1")

        val after = api.fetchMessages(null, 20).body()!!.items!!.single { it!!.id == "th-1" }!!
        assertEquals(0, mapper.toConversation(after).unreadMessagesCount)
    }

    @Test
    fun findGivesTheClassThreadOfTheseParticipantsAnd404Otherwise() = runBlocking {
        val api = guardian
        val found = api.findChatThread(FindChatThreadRequestBodyDTO("room-12", "-1", listOf("u-teacher-1")))
        val thread = mapper.toConversation(found.body())
        assertEquals("th-1", thread.id)
        assertEquals(setOf("u-guardian-1", "u-teacher-1"), thread.participants.map { it.id }.toSet())
        assertEquals("Sam did well on the last test.", thread.lastMessageSent.content)

        // Same participants but a different room, so no thread matches and the lookup answers 404.
        assertEquals(404, api.findChatThread(FindChatThreadRequestBodyDTO("room-30", "-1", listOf("u-teacher-1"))).code())
    }

    @Test
    fun aSentMessageIsNewestAndAResendWithTheSameDeliveryIdIsNotDoubled() = runBlocking {
        val api = guardian
        // The same body object is sent twice, so both sends carry delivery id d-new. Only the
        // first reply is mapped.
        val body = CreateChatThreadDTO("th-1", listOf(), "See you at conferences.", ChatThreadAssociationDTO(), "d-new")
        val sent = mapper.toMessageFromDto(api.sendMessage("th-1", body).body())
        api.sendMessage("th-1", body)

        val page = mapper.toPage(api.getMessages("th-1", null, 20).body())
        assertEquals(sent.id, page.messages.first().id)
        assertEquals("d-new", page.messages.first().deliveryId)
        // Counting by delivery id proves that the resend did not add a second message.
        assertEquals(1, page.messages.count { it.deliveryId == "d-new" })
        assertEquals("u-guardian-1", page.messages.first().createdBy.id)
        // Empty content gets a fresh delivery id, so the 422 comes from the content and not from
        // delivery-id deduplication.
        assertEquals(422, api.sendMessage("th-1", body.copy(content = "", deliveryId = "d-empty")).code())
    }

    @Test
    fun aReportedMessageIsFlaggedUntilTheFlagIsRemoved() = runBlocking {
        val api = guardian
        assertTrue(api.flagMessage("th-1", MessageReportDTO("m-2", "Rude", "harassment", "details")).isSuccessful)
        val flagged = mapper.toPage(api.getMessages("th-1", null, 20).body()).messages.single { it.id == "m-2" }
        assertTrue(flagged.isFlagged)

        // The flag id comes from the flagged message's flagDetails. The `!!` fails the test if a
        // flagged message has no details.
        api.unflagMessage("th-1", flagged.flagDetails!!.messageFlagId)

        assertFalse(mapper.toPage(api.getMessages("th-1", null, 20).body()).messages.single { it.id == "m-2" }.isFlagged)
    }

    @Test
    fun onlyTheAuthorDeletesAMessage() = runBlocking {
        // The guardian did not write m-2, so deletion answers 404. The teacher who wrote it can
        // delete it.
        assertEquals(404, guardian.deleteMessage("th-1", "m-2").code())
        val teacher = chatAs("alan.reed@example.org", "teacher-pass-1")
        assertTrue(teacher.deleteMessage("th-1", "m-2").isSuccessful)
    }
}
