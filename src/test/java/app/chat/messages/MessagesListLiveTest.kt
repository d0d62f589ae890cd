/*
 * Wires the real messages-list stack under Robolectric. AuthRepository, WardViewModel and
 * ClassesRepository share one token interceptor and one ClassPathInterceptor, threads are stored
 * in an in-memory Room database, and live updates arrive over a websocket to the stub's chat/query
 * endpoint. The test seeds the database with one fetched page and builds MessagesListViewModel
 * inside a ViewModelStore. It then observes the paged list forever, waits until the stub records a
 * subscription for th-1, sends a message as the teacher, and polls until the first row shows that
 * message.
 */
package app.chat.messages

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.paging.PagedList
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth.mapper.AuthTokenMapper
import app.auth.network.AuthApi
import app.auth.network.AuthRepository
import app.auth.network.AuthTokenInterceptor
import app.chat.mapping.ChatMapperKt
import app.chat.remote.ChatRemoteApi
import app.classes.model.ClassInfo
import app.classes.remote.ClassesApi
import app.classes.remote.ClassesRepository
import app.core.EncryptedPrefs
import app.core.FeatureFlagClient
import app.core.State
import app.messages.MessagesListViewModel
import app.network.NetworkMonitor
import app.network.interceptors.ClassPathInterceptor
import app.provider.sections.ClassesMapper
import app.socket2.SocketConfig
import app.user.mapper.RoomsMapper
import app.user.model.RoomsUser
import app.wards.ClientApi
import app.wards.WardViewModel
import chat.remote.models.ChatThreadAssociationDTO
import chat.remote.models.CreateChatThreadDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.areas.MessagesArea
import testsupport.FakeAndroidKeyStore
import testsupport.StubBackend

/**
 * Live updates of the messages list (J47): the list's view model opens on threads stored by an
 * earlier visit, watches their sockets, and a message another member sends to a watched thread
 * reloads the stored thread, so the paged list shows its new last message and unread count.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesListLiveTest {
    @get:Rule
    val backend = StubBackend()

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(application) }
    /**
     * allowMainThreadQueries is needed because Robolectric runs the test on the main thread, where
     * Room otherwise refuses queries.
     */
    private val db = Room.inMemoryDatabaseBuilder(application, MessagesListDB::class.java).allowMainThreadQueries().build()
    /**
     * Owns the view model, so clearing the store in close runs the view model's teardown.
     */
    private val store = ViewModelStore()

    @After
    fun close() {
        // The store is cleared before the database closes, so the view model is torn down while
        // its database is still open.
        store.clear()
        db.close()
    }

    /**
     * Signs in over the stub and returns only the access token, blocking the caller.
     */
    private fun token(email: String, password: String) =
        runBlocking { backend.api(AuthApi::class.java).login(LoginUserDTO(email, password)).body()!!.accessToken!! }

    /** Runs the main looper until [read] gives a value [done] accepts (or 5 s pass). */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 5000
        var value = read()
        while (!done(value) && System.currentTimeMillis() < end) {
            // Each round idles the main looper, so that posted LiveData and paging work runs, and
            // then sleeps 50 ms.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            value = read()
        }
        // The last read is returned even after the timeout, so the caller's assertion reports it.
        return value
    }

    @Test
    fun aMessageOnAWatchedThreadShowsInTheStoredList() {
        // Online (Robolectric's default network has no internet capability).
        val connectivity = application.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // The capability is set on the active network only; NetworkMonitor is created afterwards,
        // together with the repository.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // One interceptor pair serves every client below, so the token and class path, once set,
        // apply to all of their calls.
        val tokens = AuthTokenInterceptor()
        val classPath = ClassPathInterceptor()
        val auth = AuthRepository(7, backend.api(AuthApi::class.java, "", tokens), AuthTokenMapper(), tokens, prefs)
        val wards = WardViewModel(-1, backend.api(ClientApi::class.java, "", tokens, classPath), RoomsMapper(), classPath, prefs)
        // The profile is set directly, which gives the repository the guardian's user id without a
        // request.
        wards.profileState.value = RoomsUser(userId = "urn:branelor:global:sso:user:u-guardian-1")
        val classes = ClassesRepository(auth, classPath, backend.api(ClassesApi::class.java, "", tokens, classPath),
            ClassesMapper(), FeatureFlagClient(application))
        // room-12 is the only known class, so the fetched threads are stored under it.
        classes.setClasses(listOf(ClassInfo(classRoomId = "room-12", className = "Algebra I:101")))
        // The chat api carries a fixed bearer for the guardian instead of going through the shared
        // interceptor.
        val api = backend.api(ChatRemoteApi::class.java, "chat/", backend.bearer(token("grace.parker@example.org", "parent-pass-1")))
        val socket = SocketConfig(backend.server.baseUrl().replace("http", "ws") + "chat/query", OkHttpClient())
        val repository = MessagesListRepository(api, db.messageStatusDao(), ChatMapperKt(), classes, wards, NetworkMonitor(application), socket)
        // Stored by an earlier visit: the list opens non-empty, so its empty-list load never runs.
        runBlocking { repository.saveMessages((repository.fetchMessagesList(null, true, 20).first() as State.StateSuccess).data.items) }

        // The view model is made through a ViewModelProvider with a hand-made factory, so it lives
        // in store.
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MessagesListViewModel(wards, repository, MessageItemMapper(), classes, FeatureFlagClient(application)) as T
        })[MessagesListViewModel::class.java]
        var list: PagedList<MessageItemUI>? = null
        // observeForever keeps the LiveData active without a lifecycle owner, so the paged list
        // loads; list holds the latest one.
        viewModel.pagedThreads.observeForever { list = it }
        // The first row's last message is the one stored by the seeding fetch.
        assertEquals("Sam did well on the last test.", await({ list?.snapshot()?.firstOrNull()?.lastMessage }) { it != null })

        val realtime = backend.server.area(MessagesArea::class.java).realtime()
        // A pair of th-1 and "1" among the stub's recorded subscriptions shows that the view model
        // is watching th-1; sending the message earlier could miss the event.
        assertTrue(await({ realtime.subscriptions().any { s -> s.idPairs.any { it[0] == "th-1" && it[1] == "1" } } }) { it })
        val teacher = backend.api(ChatRemoteApi::class.java, "chat/", backend.bearer(token("alan.reed@example.org", "teacher-pass-1")))
        runBlocking { teacher.sendMessage("th-1", CreateChatThreadDTO("th-1", listOf(), "Quiz moved to Monday.", ChatThreadAssociationDTO(), "d-live")) }

        // Polls until the reload set off by the socket event reaches the paged list.
        val row = await({ list?.snapshot()?.firstOrNull() }) { it?.lastMessage == "Quiz moved to Monday." }!!
        assertEquals("Quiz moved to Monday.", row.lastMessage)
        // The count is 3 because the stored thread had 2 unread messages and one more arrived.
        assertEquals(3, row.unreadCount)
    }
}
