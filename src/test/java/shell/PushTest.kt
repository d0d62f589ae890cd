/*
 * Feeds pushes to the app's messaging service and checks the notifications shown and where tapping
 * them leads, plus device registration on a new token. push builds a RemoteMessage of data pairs
 * only and hands it to a freshly set-up service. tap finds the shown notification by its text and
 * takes the intent saved in its content PendingIntent. It delivers that intent as Android would
 * for the manifest's launch mode: to the running activity's onNewIntent, or to a rebuilt
 * MainActivity. Each test then waits with until for the text the opened screen loads.
 */
package shell

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.provider.Settings
import com.branelor.agwsria.R
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.app.main.activity.MainActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.DataStore
import testsupport.AppLauncher

/**
 * J4: a push shows and its tap opens what it names (a school's notifications, a class thread); J5:
 * the device is registered for push.
 */
class PushTest : AppLauncher() {

    /**
     * Each call sets up a new service instance through its creation lifecycle.
     */
    private fun service() = Robolectric.setupService(BlackHatFirebaseMessagingService::class.java)

    /**
     * The vararg pairs become the message's data entries, in order.
     */
    private fun push(vararg data: Pair<String, String>) =
        service().onMessageReceived(RemoteMessage.Builder("app@fcm").apply { data.forEach { addData(it.first, it.second) } }.build())

    /**
     * Taps the shown notification with [text] while MainActivity runs, as Android delivers it: CLEAR_TOP
     * hands it to the running one's onNewIntent when the manifest's launch mode (or the intent) keeps a
     * single top, else ends the one open and starts MainActivity anew.
     */
    private fun tap(text: String) {
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).allNotifications.first { shadowOf(it).contentText == text }
        val tap = shadowOf(shown.contentIntent).savedIntent
        // A launch mode other than LAUNCH_MULTIPLE, or a SINGLE_TOP flag on the intent, keeps the
        // running activity. newIntent hands it the intent, and settle lets it act before
        // returning.
        if (activity.packageManager.getActivityInfo(activity.componentName, 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE ||
            tap.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) return controller.newIntent(tap).let { settle() }
        // Otherwise the running activity is torn down in lifecycle order. controller is replaced
        // by a new MainActivity started with the tap intent, so later calls to activity see the
        // new one.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
    }

    @Test
    fun pushShowsAndItsTapOpensTheSchoolsNotifications() {
        // Riverside (102) has its own notifications section.
        server.store().insert("sections", JsonParser.parseString("""{"id": "223", "school_id": "102", "name": "Notifications", "icon": "notifications",
            "name_underscore": "notifications", "position": 3, "features": ["notifications"], "first_filter": null, "links": {"forms": null}, "section_filters": []}""").asJsonObject)
        // A notification in section 223, the only text the tap for school 102 should reveal.
        server.store().insert("notifications", JsonParser.parseString("""{"id": 1404, "section_id": "223", "message": "Riverside closes early on Wednesday.", "sent_at": "2026-12-10T07:30:00Z"}""").asJsonObject)
        signIn()
        // secondary_organization_id names the school each push belongs to.
        push("title" to "Riverside Elementary", "message" to "Early dismissal on Wednesday.", "secondary_organization_id" to "102")
        push("title" to "Northside High School", "message" to "School closes at noon on Friday.", "secondary_organization_id" to "101")
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The titles are sorted, so the order the manager holds them in does not matter.
        assertEquals(listOf("Northside High School", "Riverside Elementary"), shadowOf(manager).allNotifications.map { shadowOf(it).contentTitle.toString() }.sorted())
        // Each tap opens the notifications of the school its push names.
        tap("Early dismissal on Wednesday.")
        until { screenText().contains("Riverside closes early on Wednesday.") }
        assertEquals(R.id.notificationsFragment, activity.navController.currentDestination?.id)
        assertTrue(screenText().contains("Riverside closes early on Wednesday."))
        tap("School closes at noon on Friday.")
        // A notification from school 101 confirms the second tap switched schools; the other
        // school's message must then be gone.
        until { screenText().contains("Bus 12 runs 15 minutes late.") }
        assertEquals(R.id.notificationsFragment, activity.navController.currentDestination?.id)
        assertTrue(screenText().contains("Bus 12 runs 15 minutes late."))
        assertFalse(screenText().contains("Riverside closes early on Wednesday."))
    }

    @Test
    fun aClassChatPushsTapOpensItsThread() {
        signIn()
        // content carries a JSON string with the class and thread ids the tap opens.
        push("title" to "Algebra I", "message" to "New message", "content_type" to "rooms_chat",
            "content" to """{"class_id": "room-12", "chat_thread_id": "th-1", "resource_id": "th-1"}""")
        tap("New message")
        until { screenText().contains("Sam did well on the last test.") }
        assertEquals(R.id.messagesThreadFragment, activity.navController.currentDestination?.id)
        assertTrue(screenText().contains("Sam did well on the last test."))
    }

    @Test
    fun newTokenRegistersTheDevice() {
        // The device's Android id, which a device has from the start (Robolectric has none).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        signIn()
        service().onNewToken("fcm-token-1")
        val store = server.store()
        // Both tables are polled until each has a row for the token.
        until { store.where("device_tokens") { DataStore.same(it, "token", "fcm-token-1") }.isNotEmpty() &&
            store.where("school_devices") { DataStore.same(it, "token", "fcm-token-1") }.isNotEmpty() }
        // For the signed-in user (class side) and for the school's notifications.
        assertEquals(1, store.where("device_tokens") { DataStore.same(it, "token", "fcm-token-1") }.size)
        assertEquals(1, store.where("school_devices") { DataStore.same(it, "token", "fcm-token-1") }.size)
    }
}
