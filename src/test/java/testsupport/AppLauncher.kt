package testsupport

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.application.BlackHatApplication
import com.branelor.app.main.activity.MainActivity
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

        lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = StubServer()
            server.log = System.getProperty("start.log") != null
            server.start(dataFile, 0)
            System.setProperty(BackendUrl.PROPERTY, server.baseUrl())
            FakeAndroidKeyStore.install()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            server.stop()
            System.clearProperty(BackendUrl.PROPERTY)
        }
    }

    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    /** Creates, starts and resumes MainActivity and lets its first loads finish. */
    fun launch(): MainActivity {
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
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            if (!looper.isIdle) {
                looper.idle()
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince >= quietMs) {
                return
            }
            Thread.sleep(20)
        }
    }

    /** The texts the screen shows, in layout order (shown text views with text). */
    fun screenText(root: View = activity.window.decorView): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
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
            if (view.id == id && view.isShown) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        @Suppress("UNCHECKED_CAST")
        return found.firstOrNull() as T?
    }

    /** Draws the window as it stands into a PNG file. */
    fun screenshot(file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
