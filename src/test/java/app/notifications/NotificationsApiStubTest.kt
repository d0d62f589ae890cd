/*
 * Pages through a section's notifications with NotificationsApi against StubBackend. One shared
 * SchoolPathInterceptor carries the token and locale, and each test sets its sectionId before
 * calling. Because api is a getter, every access builds the client again on that same interceptor,
 * so changes made to school before a call take effect.
 */
package app.notifications

import app.network.interceptors.SchoolPathInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import testsupport.StubBackend

/**
 * The notifications screen (school side) pages through its section's notifications: the app's
 * NotificationsApi, with the section filled in by SchoolPathInterceptor, against the stub backend.
 */
class NotificationsApiStubTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * Mutated by each test; JUnit creates a new test instance per method, so one test's sectionId
     * or token never reaches another.
     */
    private val school = SchoolPathInterceptor().apply { token = "tok-northside"; locale = "en" }
    private val api get() = backend.api(NotificationsApi::class.java, "api/", school)

    @Test
    fun pagesNewestFirstWithLinksToTheNextPage() = runBlocking {
        school.sectionId = "208"

        // Page 1 with page size 2 gives the two newest notifications, with the month and day
        // already split into text fields.
        val first = api.fetchNotifications(1, 2).body()!!
        assertEquals(listOf("School closes at noon on Friday.", "Picture day is Tuesday."), first.notifications!!.map { it.message })
        assertEquals("Dec" to "12", first.notifications!![0].month to first.notifications!![0].day)
        assertNotNull(first.meta!!.links!!.next)
        // The first page has a next link and no previous link; the last page, checked below, has
        // no next link.
        assertNull(first.meta!!.links!!.previous)

        val last = api.fetchNotifications(2, 2).body()!!
        assertEquals(listOf("Bus 12 runs 15 minutes late."), last.notifications!!.map { it.message })
        assertNull(last.meta!!.links!!.next)
    }

    @Test
    fun anotherSectionHasItsOwnNotifications() = runBlocking {
        school.sectionId = "201"

        // A null page and size leave both to the server; section 201 has no notifications, so the
        // list is empty rather than null.
        assertEquals(0, api.fetchNotifications(null, null).body()!!.notifications!!.size)
    }

    @Test
    fun aSchoolTokenNoSchoolHasIsRefused() = runBlocking {
        school.sectionId = "208"
        // An unknown school token is rejected with 401 instead of returning an empty list.
        school.token = "tok-unknown"

        assertEquals(401, api.fetchNotifications(1, 2).code())
    }
}
