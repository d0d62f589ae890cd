/*
 * Drives SchoolAppRepository against the stub backend's SchoolAppApi, an in-memory BlackHatDb and
 * EncryptedPrefs backed by a fake key store. The device row in tertiaryDao is the hand-off: once a
 * token is written there, the repository registers the device. schoolNotificationDevice then emits
 * the registered device, whose id reads -1 until registration. The work runs in the repository's
 * own IO scope, so the test waits on that flow with timeouts rather than on the calls returning.
 */
package app.schoolapp

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.core.DispatchersProvider
import app.core.EncryptedPrefs
import app.schoolapp.api.SchoolAppApi
import com.branelor.db.BlackHatDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.FakeAndroidKeyStore
import testsupport.StubBackend

/** Push registration of the device with the school app (J5), against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationTest {
    @get:Rule
    val backend = StubBackend()

    private val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * The fake key store is installed before EncryptedPrefs is built, so the prefs have a key
     * store to use under Robolectric.
     */
    private val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(application) }
    private val db = Room.inMemoryDatabaseBuilder(application, BlackHatDb::class.java).allowMainThreadQueries().build()

    /**
     * Each call builds a fresh repository. The SupervisorJob keeps a failing child coroutine from
     * cancelling the others in that scope.
     */
    private fun repository() = SchoolAppRepository(
        backend.api(SchoolAppApi::class.java), db.tertiaryDao, NotificationDeviceMapper(), prefs,
        DispatchersProvider(), CoroutineScope(SupervisorJob() + Dispatchers.IO)
    )

    @After
    fun close() = db.close()

    @Test
    fun theStoredTokenIsRegisteredAndANewTokenIsRegisteredAgain() = runBlocking {
        val repository = repository()
        // Without a token nothing is sent.
        repository.createDeviceIfNotCreated("u-student-1", "S1", null)
        assertEquals(-1L, repository.schoolNotificationDevice.first().id)

        db.tertiaryDao.updateFcmToken("fcm-1")
        // Writing the token straight through the DAO is enough to start registration; the test
        // waits up to 10 seconds for an id above 0.
        val first = withTimeout(10_000) { repository.schoolNotificationDevice.first { it.id > 0 } }
        assertEquals("fcm-1", first.token)
        assertTrue(first.enabled)
        // A successful registration also sets the new_notification_device flag in the prefs.
        assertTrue(prefs.prefs.getBoolean("new_notification_device", false))

        repository.updateDeviceToken("fcm-2")
        // A new token produces a second registration with a different id, and that id is written
        // back to the stored device row.
        val second = withTimeout(10_000) { repository.schoolNotificationDevice.first { it.token == "fcm-2" && it.id > 0 && it.id != first.id } }
        assertNotEquals(first.id, second.id)
        assertEquals(second.id, db.tertiaryDao.getDevice()!!.deviceId)
    }
}
