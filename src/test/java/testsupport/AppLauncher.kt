/*
 * Boots the whole app under Robolectric against an in-process stub server, and drives its screens
 * by resource-id name. The companion starts the server once per test class, publishes its URL as a
 * system property and installs the keystore provider before any test creates the Application; the
 * class teardown stops the server and clears the property. Each test must call launch, or signIn,
 * which launches, before any other helper, since they all read through activity and so need
 * controller. Lookups walk the live view tree and count only shown views. Every action is followed
 * by settle or until, so answers that background threads post to the main looper are handled
 * before the next check.
 */
package testsupport

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import app.network.BackendUrl
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The app started as Android starts it, under Robolectric: the manifest's application
 * (BlackHatApplication, which builds the graph) and then MainActivity, against the stub server
 * (stubs/) on a free loopback port. The server starts, and `branelor.baseUrl` points the app at
 * it, before the Application is created (a class rule would run too late). Robolectric has no
 * AndroidKeyStore, which the app's EncryptedPrefs needs: [FakeAndroidKeyStore] stands in for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlackHatApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppLauncher {
    companion object {
        /** The data file the server loads: the system property `start.data`, else the example. */
        val dataFile: String get() = System.getProperty("start.data") ?: "stubs/example-data.json"

        /**
         * Shared by every test of the class: assigned in startBackend and stopped in stopBackend.
         */
        lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = StubServer()
            // Logging is on whenever the start.log property is set at all, whatever its value.
            server.log = System.getProperty("start.log") != null
            // The URL is read back from the server after it starts, not built from the 0 passed
            // here.
            server.start(dataFile, 0)
            // This is a JVM-wide system property, so everything in this JVM sees this server until
            // stopBackend clears it.
            System.setProperty(BackendUrl.PROPERTY, server.baseUrl())
            // Runs once per class, but install adds the provider only when none named
            // AndroidKeyStore exists, so later classes reuse the same provider and keys.
            FakeAndroidKeyStore.install()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            server.stop()
            System.clearProperty(BackendUrl.PROPERTY)
        }
    }

    /**
     * Set by launch. Reading activity, and so every helper below, throws until launch has run,
     * either directly or through signIn.
     */
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    /** Creates, starts and resumes MainActivity and lets its first loads finish. */
    fun launch(): MainActivity {
        // setup() runs create, start, postCreate, resume and visible, so the activity is attached
        // to a window and find can see its views.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        return activity
    }

    /**
     * Runs the main looper until the app is quiet: network calls and coroutines run on their own
     * threads and post back, so the looper is idled until nothing new arrives for [quietMs].
     */
    fun settle(quietMs: Long = 600, maxMs: Long = 15_000) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + maxMs
        // The quiet clock restarts each time the looper had work, so settle returns only after
        // quietMs of unbroken idle time. With 600 ms, work that arrives at 500 ms pushes the
        // return to about 1100 ms. If work keeps arriving until maxMs, settle returns anyway,
        // without any sign of it.
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            // idle() runs only tasks that are due by the looper's own clock, so delayed tasks stay
            // queued here. until is what moves that clock forward.
            if (!looper.isIdle) {
                looper.idle()
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince >= quietMs) {
                return
            }
            // The pause gives network and coroutine threads time to post their answers. Quiet time
            // is measured in wall-clock time, not looper time.
            Thread.sleep(20)
        }
    }

    /**
     * Settles until [done] holds (or 30 s pass); network answers and sockets may take a while. The
     * main looper's clock is moved on as real time passes, so delayed work (coroutine delays) runs.
     */
    fun until(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        settle()
        while (!done() && System.currentTimeMillis() < end) {
            // Advances the looper clock 300 ms each round, so postDelayed work and coroutine
            // delays become due. Without it, settle alone would never run them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            settle(300)
        }
        // Checked again after the loop, so the result reflects the state at the deadline. A
        // timeout returns false and does not throw.
        return done()
    }

    /** Signs in through the sign-in form, launching the app first when [launchFirst]. */
    fun signIn(email: String = "grace.parker@example.org", password: String = "parent-pass-1", launchFirst: Boolean = true) {
        if (launchFirst) launch()
        // A missing field fails here at once, with a NullPointerException from !!.
        find<EditText>("et_email")!!.setText(email)
        find<EditText>("et_password")!!.setText(password)
        find<Button>("btn_login")!!.performClick()
        // Sign-in counts as done once the email field is no longer shown. If the form stays up,
        // this waits the full 30 s.
        until { find<EditText>("et_email") == null }
    }

    /** Signs in and flips the content switch to the class side, then picks [className] when given. */
    fun signInToClassSide(email: String = "sam.parker@example.org", password: String = "student-pass-1", className: String? = null) {
        signIn(email, password)
        until { find<View>("content_switch") != null }
        // The content switch hands its listener the state from before the flip (BranelorSwitch),
        // so a first tap may leave the school side showing.
        repeat(2) {
            // The view model's state is read, not the switch's reported state, so this taps at
            // most twice and not at all when the class side already shows.
            if (!activity.mainViewModel.isRoomsSelected.value) {
                find<View>("content_switch")!!.performClick()
                settle()
            }
        }
        if (className != null) {
            find<View>("menu_button")!!.performClick()
            settle()
            // Only rows already laid out are searched; first throws NoSuchElementException when
            // none shows the class name.
            row("classes_list", className).performClick()
            settle()
        }
    }

    /**
     * The shown view [name] (a list: once it has rows), settling until it is there: on a busy
     * machine an answer can take longer than settle's quiet time.
     */
    fun <T : View> await(name: String, maxMs: Long = 30_000): T {
        val end = System.currentTimeMillis() + maxMs
        while (true) {
            val view = find<T>(name)
            // A RecyclerView counts only once it has child rows, so a list that is attached but
            // not yet filled keeps the loop waiting.
            if (view != null && (view !is RecyclerView || view.childCount > 0)) return view
            // The failure message lists every text the screen shows, to reveal what was on screen
            // instead.
            if (System.currentTimeMillis() > end) throw AssertionError("$name is not shown: ${screenText()}")
            settle()
        }
    }

    /** Taps the school section button titled [title] in the bottom section bar. */
    fun openSection(title: String) {
        val bar = await<ViewGroup>("bottom_navigation")
        (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<Button>().first { it.text.toString() == title }.performClick()
        settle()
    }

    /** The fragments the main navigation host shows. */
    fun fragments(): List<Fragment> = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments

    /** The fragment on top of the nav host (a dialog's fragment while one is shown). */
    fun top(): Fragment = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.last()

    /** The texts of each row a list shows. */
    fun rows(list: RecyclerView): List<List<String>> = (0 until list.childCount).map { screenText(list.getChildAt(it)) }

    /** The shown row of [list] that shows [text]. */
    fun row(list: String, text: String): View {
        val rows = find<RecyclerView>(list)!!
        // A row matches when one of its shown texts equals text exactly. Only laid-out rows are
        // searched, so rows scrolled out of view are never found.
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { text in screenText(it) }
    }

    fun selectTab(index: Int) {
        // index counts from zero. A missing tab layout, or an index past the last tab (getTabAt
        // gives null), fails with a NullPointerException.
        find<TabLayout>("tab_layout")!!.getTabAt(index)!!.select()
        settle()
    }

    /** The texts the screen shows, in layout order (shown text views with text). */
    fun screenText(root: View = activity.window.decorView): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // isShown is false when the view or any ancestor is not visible, so hidden subtrees
            // are skipped whole. The depth-first walk gives layout order.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** The shown view with the resource id [name] (app package), or null. */
    fun <T : View> find(name: String): T? {
        val id = activity.resources.getIdentifier(name, "id", activity.packageName)
        val found = mutableListOf<View>()
        fun walk(view: View) {
            // Collects every shown match in depth-first order and keeps the first, so when several
            // shown views share the id, the earliest in the tree wins.
            if (view.id == id && view.isShown) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        // The cast is unchecked because T is erased. Asking for the wrong type fails with a
        // ClassCastException where the caller uses the result, not here.
        @Suppress("UNCHECKED_CAST")
        return found.firstOrNull() as T?
    }

    /** Draws the window as it stands into a PNG file. */
    fun screenshot(file: File) {
        val root = activity.window.decorView
        // Each side is at least 1 pixel because createBitmap rejects zero sizes, which a window
        // not yet laid out would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // parentFile is null for a bare file name; then no folder is made.
        file.parentFile?.mkdirs()
        // The quality of 100 has no effect, since PNG is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
