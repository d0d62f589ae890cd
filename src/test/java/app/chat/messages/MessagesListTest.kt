/*
 * Each test builds a fresh MessagesListRepository for the guardian, with room-12 as the only known
 * class, over an in-memory MessagesListDB. It fetches from the stub's chat API and checks what was
 * stored through the DAO rather than through a paged UI. stored reads up to 20 rows from the same
 * data source the list pages over, and turns them into ChatThreadItems the way the list's rows are
 * made.
 */
package app.chat.messages

import android.app.Application
import androidx.room.Room
import androidx.room.paging.LimitOffsetDataSource
import androidx.test.core.app.ApplicationProvider
import app.auth.mapper.AuthTokenMapper
import app.auth.network.AuthApi
import app.auth.network.AuthRepository
import app.auth.network.AuthTokenInterceptor
import app.chat.data.ParticipantsByChatThread
import app.chat.mapping.ChatMapperKt
import app.chat.model.ChatThreadItem
import app.chat.remote.ChatRemoteApi
import app.classes.model.ClassInfo
import app.classes.remote.ClassesApi
import app.classes.remote.ClassesRepository
import app.core.EncryptedPrefs
import app.core.FeatureFlagClient
import app.core.State
import app.network.NetworkMonitor
import app.network.interceptors.ClassPathInterceptor
import app.provider.sections.ClassesMapper
import app.socket2.SocketConfig
import app.user.mapper.RoomsMapper
import app.user.model.RoomsUser
import app.wards.ClientApi
import app.wards.WardViewModel
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import messagemapping.MessageItemMapper
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.FakeAndroidKeyStore
import testsupport.StubBackend

/**
 * The messages list (J43): MessagesListRepository over the app's chat API and the messages-list
 * database, against the stub backend. A page of threads
 * is stored for its class and read back as rows without the current user; pages follow the page
 * token; reading a thread clears its unread count.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesListTest {
    @get:Rule
    val backend = StubBackend()

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(application) }
    /**
     * allowMainThreadQueries lets the tests read the DAO directly from the Robolectric test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(application, MessagesListDB::class.java).allowMainThreadQueries().build()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun close() {
        scope.cancel()
        db.close()
    }

    private fun token(email: String, password: String) =
        runBlocking { backend.api(AuthApi::class.java).login(LoginUserDTO(email, password)).body()!!.accessToken!! }

    /** The guardian's messages list of Algebra I (room-12). */
    private fun repository(): MessagesListRepository {
        // A fresh interceptor pair per repository, shared by the auth, ward and class clients.
        val tokens = AuthTokenInterceptor()
        val classPath = ClassPathInterceptor()
        val auth = AuthRepository(7, backend.api(AuthApi::class.java, "", tokens), AuthTokenMapper(), tokens, prefs)
        val wards = WardViewModel(-1, backend.api(ClientApi::class.java, "", tokens, classPath), RoomsMapper(), classPath, prefs)
        // The profile is set directly; its user id is the one left out of each thread's
        // participants.
        wards.profileState.value = RoomsUser(userId = "urn:branelor:global:sso:user:u-guardian-1")
        val classes = ClassesRepository(auth, classPath, backend.api(ClassesApi::class.java, "", tokens, classPath),
            ClassesMapper(), FeatureFlagClient(application))
        // room-12 is the only known class, so fetched threads are filed under it.
        classes.setClasses(listOf(ClassInfo(classRoomId = "room-12", className = "Algebra I:101")))
        // The chat api uses a fixed guardian bearer, separate from the interceptors.
        val api = backend.api(ChatRemoteApi::class.java, "chat/", backend.bearer(token("grace.parker@example.org", "parent-pass-1")))
        // http becomes ws for the socket url; these tests never wait on socket events.
        val socket = SocketConfig(backend.server.baseUrl().replace("http", "ws") + "chat/query", OkHttpClient())
        return MessagesListRepository(api, db.messageStatusDao(), ChatMapperKt(), classes, wards, NetworkMonitor(application), socket)
    }

    /** The stored threads of [classId] as the list's rows are made from them. */
    @Suppress("UNCHECKED_CAST")
    private fun stored(repository: MessagesListRepository, classId: String): List<ChatThreadItem> =
        (db.messageStatusDao().getSubscription(classId).create() as LimitOffsetDataSource<ParticipantsByChatThread>)
            .loadRange(0, 20).map { ChatThreadItem.fromRow(it, repository.userId) }

    @Test
    fun aPageOfThreadsIsStoredForItsClassAndShownWithoutTheCurrentUser() = runBlocking {
        val repository = repository()
        // With refresh set and no token, the first page of up to 20 threads is fetched.
        val page = repository.fetchMessagesList(null, true, 20).first() as State.StateSuccess
        repository.saveMessages(page.data.items)

        // single fails unless exactly one thread was stored for room-12.
        val thread = stored(repository, "room-12").single()
        assertEquals("th-1", thread.chatId)
        // The title is the other participant's name.
        assertEquals("Alan Reed", thread.title)
        assertEquals(listOf("u-teacher-1"), thread.participants.map { it.id })
        assertEquals("Sam did well on the last test.", thread.lastMessage)
        assertEquals(2, thread.unreadMessagesCount)
        // Rows are kept per class, so another class reads back nothing.
        assertTrue(stored(repository, "room-30").isEmpty())

        // MessageItemMapper turns the thread into a UI row and back; for the reverse mapping, only
        // the id is checked.
        val row = MessageItemMapper().map(thread)
        // hasUnread follows from the count of 2.
        assertTrue(row.hasUnread)
        assertEquals("th-1", MessageItemMapper().map(row).id)
    }

    @Test
    fun pagesFollowTheTokenAndEndWithAPartPage() = runBlocking {
        val repository = repository()
        // Nothing is asked for without a token unless the list is refreshed.
        assertTrue(repository.fetchMessagesList(null, false, 1).toList().isEmpty())

        // With a page size of 1, one thread comes back with the next token "2".
        val first = repository.fetchMessagesList(null, true, 1).first() as State.StateSuccess
        assertEquals("2", first.data.nextToken)
        // updateToken puts the token into the state that is read for the next page.
        repository.updateToken(first.data.nextToken)
        assertEquals("2", repository.token.value)

        // Token "2" asks past the only thread, so the page is empty and carries no next token.
        val second = repository.fetchMessagesList(repository.token.value, false, 1).first() as State.StateSuccess
        assertTrue(second.data.items.isEmpty())
        repository.updateToken(second.data.nextToken)
        // A null token marks the end: as shown above, nothing is fetched without a token unless
        // the list is refreshed.
        assertNull(repository.token.value)
    }

    @Test
    fun readingAThreadClearsItsUnreadCount() = runBlocking {
        val repository = repository()
        repository.saveMessages((repository.fetchMessagesList(null, true, 20).first() as State.StateSuccess).data.items)

        // Marks th-1 as read in its stored status row.
        repository.setChatThreadAsRead("th-1")

        // The !! holds because the thread was saved above.
        val chat = db.messageStatusDao().getConfig("th-1")!!
        assertFalse(chat.unreadMessages)
        // The count drops from 2 to 0 along with the flag.
        assertEquals(0, chat.unreadMessagesCount)
    }
}
