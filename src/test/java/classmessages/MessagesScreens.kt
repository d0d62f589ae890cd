/*
 * Base for the class messages tests, built on AppLauncher's activity, stub server and view
 * lookups. Its helpers reach screens the way a user would: sign in, the section menu, the Messages
 * row, then a thread row. They also act as the teacher by calling the server's chat API directly,
 * seed the store with old messages, and find fragments and texts. WorkManager is a process-wide
 * singleton. For that reason startWorkManager clears any instance left by an earlier test before
 * initializing, and the same clearing runs after every test.
 */
package classmessages

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.branelor.class_section_menu.ClassSectionMenuFragment
import app.auth.network.AuthApi
import app.chat.remote.ChatRemoteApi
import app.rooms.messages.MessageOptionsSheet
import com.branelor.agwsria.R
import com.google.gson.JsonParser
import chat.remote.models.ChatThreadAssociationDTO
import chat.remote.models.CreateChatThreadDTO
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.UUID
import org.junit.After
import testsupport.AppLauncher

/**
 * The class messages screens reached as a user reaches them: sign in, switch to the class side,
 * (pick a class in the classes menu,) choose Messages in the class section menu.
 */
abstract class MessagesScreens : AppLauncher() {

    /** The class section menu, shown as MainActivity shows it (app.main.EventObserver, kind 0). */
    fun showSectionMenu() {
        activity.showFragment(ClassSectionMenuFragment())
        settle()
    }

    /** Signs in as the guardian and opens the messages of [className] (the first class when null). */
    fun openMessages(className: String? = null) {
        signInToClassSide("grace.parker@example.org", "parent-pass-1", className)
        showSectionMenu()
        row("recycler_view", "Messages").performClick()
        // The result of until is ignored here; callers assert on what comes next.
        until { find<View>("messages_recycler") != null }
    }

    /** Alan Reed (the teacher) sends [text] into thread th-1 through the chat API, as his app would. */
    fun teacherSends(text: String) {
        // Builds a fresh Retrofit client per call, rooted at the server's base URL plus path. Its
        // interceptor adds a bearer header only when a token is given, so the login goes out
        // without one.
        fun <T> api(type: Class<T>, path: String, token: String? = null): T = Retrofit.Builder()
            .baseUrl(server.baseUrl() + path)
            .client(OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
            }.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(type)
        runBlocking {
            // Logs in as the teacher for a token of his own, then sends to th-1 under the chat/
            // path, with a new random UUID string in the DTO's last field on every call.
            val token = api(AuthApi::class.java, "").login(LoginUserDTO("alan.reed@example.org", "teacher-pass-1")).body()!!.accessToken!!
            api(ChatRemoteApi::class.java, "chat/", token)
                .sendMessage("th-1", CreateChatThreadDTO("th-1", listOf(), text, ChatThreadAssociationDTO(), UUID.randomUUID().toString()))
        }
    }

    /** Types [text] in the thread's sender box and taps send. */
    fun sendText(text: String) {
        find<EditText>("messageEditText")!!.setText(text)
        // The text input's end icon serves as the send button.
        find<View>("text_input_end_icon")!!.performClick()
    }

    /** The shown fragment of type [T] anywhere under the activity (dialogs and sheets too), or null. */
    inline fun <reified T : Fragment> fragment(): T? = fragments(activity.supportFragmentManager).firstNotNullOfOrNull { it as? T }

    /**
     * Depth-first: each fragment comes before those of its child manager, so fragment() returns
     * the first match in that order.
     */
    fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Opens the class's thread with [teacher] from the messages list. */
    fun openThread(teacher: String) {
        openMessages()
        row("messages_recycler", teacher).performClick()
        // Waits until the message box exists, the sign that the thread screen is shown.
        until { find<View>("messageEditText") != null }
    }

    /**
     * Starts the app's WorkManager, as its start-up initializer (merged into an APK's manifest) sets
     * it up, for this test's app: the one a test before left (WorkManager is a static) is dropped.
     */
    fun startWorkManager() {
        dropWorkManager()
        WorkManager.initialize(activity.applicationContext, Configuration.Builder().build())
    }

    @After
    fun dropWorkManager() {
        // Clears WorkManagerImpl's static default instance through reflection, and its delegate,
        // so that WorkManager.initialize can run again in the same process.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    /** Puts [n] older, read messages of Alan Reed into thread th-1, so that it fills the screen. */
    fun fillThread(n: Int = 15) = repeat(n) {
        // Each message gets a distinct id and a creation minute of 10 plus its index. For the
        // default n = 15 that gives minutes 10 to 24, and for 40 minutes 10 to 49, so the seeded
        // messages keep their order in time.
        server.store().insert("chat_messages", JsonParser.parseString("""{"id": "m-old-$it", "chat_thread_id": "th-1", "content": "Earlier note $it.",
            "created_at": "2026-11-20T08:${10 + it}:00Z", "created_by": "u-teacher-1", "attachment_ids": [], "flagged": false}""").asJsonObject)
    }

    /** Opens the options of the shown message [text]. */
    fun options(text: String): MessageOptionsSheet {
        val row = row("messages_list", text)
        row.findViewById<View>(R.id.message_bubble).performClick()
        row.findViewById<View>(R.id.b_options).performClick()
        settle()
        return fragment<MessageOptionsSheet>()!!
    }

    /**
     * The ?. makes a message without chat_thread_id compare unequal to threadId instead of
     * throwing.
     */
    fun messages(threadId: String) = server.store().where("chat_messages") { it.get("chat_thread_id")?.asString == threadId }

    /**
     * Resolves the id name at runtime. It returns null both when the view is missing and when it
     * is not shown, so a hidden badge reads as null.
     */
    fun textOf(root: View, id: String): String? =
        root.findViewById<TextView>(activity.resources.getIdentifier(id, "id", activity.packageName))
            ?.takeIf { it.isShown }?.text?.toString()
}
