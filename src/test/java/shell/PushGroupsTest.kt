/*
 * Registers the device for push with a new token. The test then flips the Athletics group's switch
 * in settings twice, checking the stub server's notification_group_members rows for group 701. The
 * Android id is set before sign-in. The school_devices row created for the token supplies the id
 * expected as the member's user_id. The first flip adds exactly that member, and the second
 * removes it.
 */
package shell

import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubserver.DataStore
import testsupport.AppLauncher

/** J11: the settings turn a school's push-notification group on and off for this device. */
class PushGroupsTest : AppLauncher() {

    /**
     * Re-read from the store on each call, so every until sees the current rows.
     */
    private fun members() = server.store().where("notification_group_members") { DataStore.same(it, "group_id", "701") }

    @Test
    fun aGroupTurnedOnAndOff() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        signIn()
        // The device is registered for push (J5); its registration id is the groups' subscriber.
        Robolectric.setupService(BlackHatFirebaseMessagingService::class.java).onNewToken("fcm-token-2")
        until { server.store().where("school_devices") { DataStore.same(it, "token", "fcm-token-2") }.isNotEmpty() }
        // single fails if the token was registered more than once.
        val device = DataStore.text(server.store().where("school_devices") { DataStore.same(it, "token", "fcm-token-2") }.single(), "id")

        find<View>("menu_button")!!.performClick()
        settle()
        find<View>("action_button")!!.performClick()
        until { screenText().contains("Athletics") && find<RecyclerView>("groups_list") != null }
        // Prints the settings screen text to the test output.
        println("SETTINGS: " + screenText())
        // The switch is looked up again on each call rather than kept between flips.
        fun athleticsSwitch(): View = row("groups_list", "Athletics").findViewById(com.branelor.agwsria.R.id.group_switch)
        athleticsSwitch().performClick()
        // until polls until the membership row is written.
        until { members().isNotEmpty() }
        assertEquals(listOf(device), members().map { DataStore.text(it, "user_id") })
        athleticsSwitch().performClick()
        until { members().isEmpty() }
        assertTrue(members().isEmpty())
    }
}
