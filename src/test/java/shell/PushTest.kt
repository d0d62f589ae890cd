package shell

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import com.branelor.agwsria.R
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.app.main.activity.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.DataStore

/** J4: a push shows and its tap opens the section it names; J5: the device is registered for push. */
class PushTest : SignedInLauncher() {

    private fun service() = Robolectric.setupService(BlackHatFirebaseMessagingService::class.java)

    @Test
    fun pushShowsAndItsTapOpensTheSchoolsNotifications() {
        signIn()
        service().onMessageReceived(
            RemoteMessage.Builder("app@fcm").addData("title", "Northside High School")
                .addData("message", "School closes at noon on Friday.").addData("secondary_organization_id", "101").build()
        )
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Northside High School", shadowOf(shown).contentTitle)
        // The tap: the notification's intent starts MainActivity.
        val tap = shadowOf(shown.contentIntent).savedIntent
        controller = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        waitFor { activity.navController.currentDestination?.id == R.id.notificationsFragment }
        assertEquals(R.id.notificationsFragment, activity.navController.currentDestination?.id)
        assertTrue(screenText().contains("Bus 12 runs 15 minutes late."))
    }

    @Test
    fun newTokenRegistersTheDevice() {
        // The device's Android id, which a device has from the start (Robolectric has none).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        signIn()
        service().onNewToken("fcm-token-1")
        val store = server.store()
        waitFor { store.where("device_tokens") { DataStore.same(it, "token", "fcm-token-1") }.isNotEmpty() &&
            store.where("school_devices") { DataStore.same(it, "token", "fcm-token-1") }.isNotEmpty() }
        // For the signed-in user (class side) and for the school's notifications.
        assertEquals(1, store.where("device_tokens") { DataStore.same(it, "token", "fcm-token-1") }.size)
        assertEquals(1, store.where("school_devices") { DataStore.same(it, "token", "fcm-token-1") }.size)
    }
}
