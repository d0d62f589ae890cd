/*
 * Runs the BlackHatDb DAOs against a fresh in-memory database for each test. secondaryDao holds
 * schools with their sections and filters, tertiaryDao holds the single device row, and
 * scheduleDao holds notification groups. Each test writes through a DAO and reads back through a
 * plain query or the first emission of a Flow. It sorts the results before asserting, so the
 * checks do not depend on the order the queries return.
 */
package app.school

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.entity.Device
import model.FilterEntity
import app.entity.IncentiveRecord
import model.ItemDto
import model.ItemHeaderDto
import model.SchoolEntity
import model.SchoolWithSections
import com.branelor.db.BlackHatDb
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * BlackHatDb as the account jobs use it (J10 choose a school, J5 device registration, J11 push
 * groups): the hand-written Room implementation against an in-memory SQLite database.
 */
@RunWith(RobolectricTestRunner::class)
class SchoolDatabaseTest {
    private lateinit var db: BlackHatDb

    @Before
    fun open() {
        // The database is built in @Before and closed in @After, so no rows carry over between
        // tests. allowMainThreadQueries lets the DAO calls run on the test thread inside
        // runBlocking.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BlackHatDb::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    /**
     * Builds a school whose alias and token come from its id, so id 1 gives "alias1" and "tok1";
     * every other argument is fixed.
     */
    private fun school(id: Long, name: String) =
        SchoolEntity(id, name, "alias$id", "tok$id", false, true, false, null, null)

    @Test
    fun schoolsAreStoredAndReadWithTheirSectionsAndFilters() = runBlocking {
        val dao = db.secondaryDao
        // Two schools: the first has one section with two filters and one section with none, and
        // the second has no sections. This covers empty child lists at both levels.
        dao.upsertOrganizations(listOf(
            SchoolWithSections(school(1, "North"), listOf(
                ItemDto(ItemHeaderDto(10, "News", "news", "[]", 1, null, 1, 2),
                    listOf(FilterEntity(100, "Sports", 1, 10), FilterEntity(101, "Arts", 2, 10))),
                ItemDto(ItemHeaderDto(11, "Events", "events", null, 2, null, 1, 1), emptyList()))),
            SchoolWithSections(school(2, "South"), emptyList())))

        // The results are sorted by id before comparing, so the order the query returns does not
        // matter.
        val stored = dao.observeSchools().first().sortedBy { it.school!!.id }
        assertEquals(listOf("North", "South"), stored.map { it.school!!.name })
        val sections = stored[0].sections.sortedBy { it.section!!.id }
        assertEquals(listOf("News", "Events"), sections.map { it.section!!.name })
        // Filters are ordered by their position: Sports has 1 and Arts has 2, so Sports comes
        // first.
        assertEquals(listOf("Sports", "Arts"), sections[0].filters.sortedBy { it.position }.map { it.name })
        assertTrue(sections[1].filters.isEmpty())
        assertTrue(stored[1].sections.isEmpty())

        // subscribing and unsubscribing one school flips only its is_checked flag
        dao.deleteOrganization(2)
        // After deleteOrganization(2), the flags sorted by id read [false, true]: school 1 keeps
        // the false it was built with and school 2 is now checked. The following
        // clearOrganization(2) unchecks it again.
        assertEquals(listOf(false, true), dao.deleteSchools().sortedBy { it.school!!.id }.map { it.school!!.isChecked })
        dao.clearOrganization(2)
        assertFalse(dao.deleteSchools().any { it.school!!.isChecked })

        // a section saved later joins its school when read back in the same transaction
        val withNew = dao.insertSections(arrayListOf(ItemHeaderDto(12, "Staff", null, null, 4, null, 2, 1)))
        // insertSections returns the schools read back. Section 12 passes 2 in the header slot
        // where the first school's sections pass 1, and it appears under school 2.
        assertEquals(listOf("Staff"), withNew.first { it.school!!.id == 2L }.sections.map { it.section!!.name })

        // After insertSchools, deleteSchools returns an empty list.
        dao.insertSchools()
        assertTrue(dao.deleteSchools().isEmpty())
    }

    @Test
    fun deviceRegistrationRecordKeepsOneRow() = runBlocking {
        val dao = db.tertiaryDao
        // Before any insert there is no device row, so the query gives null.
        assertNull(dao.getDevice())
        dao.insertDevice(Device(phoneUuid = "42", sku = "S1", fcmToken = "t1"))
        // a second insert is ignored: the first registration row stays
        dao.insertDevice(Device(phoneUuid = "43", sku = "S2", fcmToken = "t2"))
        assertEquals("42", dao.getDevice()!!.phoneUuid)

        dao.updateFcmToken("t3")
        assertEquals("t3", dao.getDevice()!!.fcmToken)
        // After the token change, syncServer reads true.
        assertTrue(dao.getDevice()!!.syncServer)

        // storing the server's answer records its id and clears the sync flag
        dao.updateSettings(77L, true, 1L)
        // observeDevice emits the updated row: deviceId 77 and receiveNotifications true come from
        // the first two arguments of updateSettings.
        val registered = dao.observeDevice().first()!!
        assertEquals(77L, registered.deviceId)
        assertTrue(registered.receiveNotifications)
        assertFalse(registered.syncServer)

        // updatePhoneUuidAndSku replaces both fields in a single call.
        dao.updatePhoneUuidAndSku("50", "S9")
        assertEquals("50" to "S9", dao.getDevice()!!.let { it.phoneUuid to it.sku })
    }

    @Test
    fun notificationGroupsKeepTheirCheckedState() = runBlocking {
        val dao = db.scheduleDao()
        dao.insertGroups(listOf(IncentiveRecord(1, 9, "Sports", false), IncentiveRecord(2, 9, "Band", false)))
        // Both groups start unchecked, and checkGroup(2) sets only group 2.
        dao.checkGroup(2)
        // re-inserting a known group does not reset its checked flag
        dao.insertGroups(listOf(IncentiveRecord(2, 9, "Band", false)))
        // getGroupsByChecked splits the groups by flag: true gives [2] and false gives [1].
        assertEquals(listOf(2L), dao.getGroupsByChecked(true).map { it.id })
        assertEquals(listOf(1L), dao.getGroupsByChecked(false).map { it.id })

        dao.unCheckGroup(2)
        assertFalse(dao.getGroup(2)!!.isChecked)
        // An unknown group id returns null rather than throwing.
        assertNull(dao.getGroup(3))
        assertEquals(2, dao.observeGroups().first().size)

        // clearGroups empties the table, so getGroups then returns an empty list.
        dao.clearGroups()
        assertTrue(dao.getGroups().isEmpty())
    }
}
