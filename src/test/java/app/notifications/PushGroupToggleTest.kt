/*
 * Exercises NotificationGroupsRepository against a fake NotificationsApi that records the toggle
 * requests. An in-memory Room database holds the on/off state. A NotificationGroupsResource flow
 * loads the groups, and the tests wait for its first success that meets a condition.
 * toggleNotificationGroup returns a flow that is run to completion with last(). checked() then
 * reads back the names of the groups stored as on.
 */
package app.notifications

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.core.State
import app.notifications.api.NotificationsApi
import app.notifications.repository.NotificationGroupsRepository
import app.notifications.repository.NotificationGroupsResource
import app.provider.items.IncentiveMapper
import com.branelor.db.BlackHatDb
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import notifications.data.EnableNotificationGroupRequestBody
import notifications.data.GroupResponse
import notifications.data.NotificationsResponse
import notifications.data.ToggleNotificationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/**
 * Settings (J11): push groups come from the server with the on/off state kept on the phone; a
 * group turned on is subscribed by its name, one turned off unsubscribed by its id, and the phone
 * keeps the new state.
 */
@RunWith(RobolectricTestRunner::class)
class PushGroupToggleTest {

    /**
     * A fresh database per test, so the checked state always starts empty.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BlackHatDb::class.java)
        .allowMainThreadQueries().build()

    /** The server's side: the groups there are, and the requests the app sent. */
    private val api = object : NotificationsApi {
        // Each enable or disable call appends one line here, in call order, so the last test can
        // compare the exact sequence.
        val sent = mutableListOf<String>()
        // The server returns both groups with no on/off state, so any checked group can only come
        // from the phone's database.
        override suspend fun getNotificationGroups(userId: Long): Response<NotificationsResponse> =
            Response.success(NotificationsResponse(listOf(GroupResponse(701, "Athletics", 3388), GroupResponse(702, "Emergency", 3388))))
        override suspend fun enableNotificationGroup(userId: Long, body: EnableNotificationGroupRequestBody): Response<ToggleNotificationResponse> {
            // Enabling reads the group's name from the request body; disabling, below, receives
            // only the group id.
            sent += "on ${body.group?.name} for $userId"
            return Response.success(ToggleNotificationResponse(true))
        }
        override suspend fun disableNotificationGroup(groupId: Long, userId: Long): Response<ToggleNotificationResponse> {
            sent += "off $groupId for $userId"
            return Response.success(ToggleNotificationResponse(true))
        }
    }

    /**
     * 42L is the user id that the toggle calls repeat and that appears in each recorded request.
     */
    private val repository = NotificationGroupsRepository(api, db.scheduleDao(), IncentiveMapper(), 42L)

    @After
    fun close() = db.close()

    /**
     * Nested runBlocking is allowed here, because it only blocks the calling thread until the
     * repository call returns.
     */
    private fun checked() = runBlocking { repository.loadNotificationGroupsChecked().map { it.name } }

    @Test
    fun groupsLoadOffAndKeepTheirStateAcrossReloads() = runBlocking {
        // Skips loading states and empty results and waits for the first success that carries
        // groups.
        NotificationGroupsResource(repository).flow.first { it is State.StateSuccess && it.data.isNotEmpty() }
        assertEquals(listOf("Athletics", "Emergency"), repository.groupsState.value.map { it.name })
        // Freshly loaded groups are all off.
        assertTrue(checked().isEmpty())

        // last() waits until the toggle flow finishes, so the new state is written before the
        // reload below.
        repository.toggleNotificationGroup(702, 42L, "Emergency", true).last()
        // A new resource reloads from the server and must merge in the state kept on the phone,
        // showing Emergency as on.
        NotificationGroupsResource(repository).flow.first { it is State.StateSuccess && it.data.any { g -> g.isChecked } }
        assertEquals(listOf("Emergency"), checked())
    }

    @Test
    fun aGroupTurnedOnIsSubscribedByNameAndOffByItsId() = runBlocking {
        NotificationGroupsResource(repository).flow.first { it is State.StateSuccess && it.data.isNotEmpty() }

        repository.toggleNotificationGroup(701, 42L, "Athletics", true).last()
        assertEquals(listOf("Athletics"), checked())

        repository.toggleNotificationGroup(701, 42L, "Athletics", false).last()
        assertTrue(checked().isEmpty())
        // Turning a group on sends its name, and turning it off sends its id, for user 42 in both
        // cases.
        assertEquals(listOf("on Athletics for 42", "off 701 for 42"), api.sent)
    }
}
