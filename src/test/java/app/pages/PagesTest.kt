/*
 * Fetches a section's pages with PagesRepository over PagesApi against StubBackend. The
 * interceptor carries the school and section ids for each request. One test adds a page at
 * position 0 to the backend's store and expects it first, next to the seeded "About us" page. The
 * other asks for section 209 under school 102 and expects a StateError with code 404 and no pages.
 */
package app.pages

import app.core.State
import app.media.pages.PagesRepository
import app.network.interceptors.SchoolPathInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StubBackend

/**
 * Pages (J23) against the stub backend: the chosen section's pages come in their order as tabs
 * with their HTML; a section of another school gives an error with no pages.
 */
@RunWith(RobolectricTestRunner::class)
class PagesTest {
    @get:Rule
    val backend = StubBackend()

    private fun repository(school: String, section: String) = PagesRepository(
        backend.api(PagesApi::class.java, "api/", SchoolPathInterceptor().apply { schoolId = school; sectionId = section })
    )

    @Test
    fun theSectionsPagesComeInTheirOrder() = runBlocking {
        // Writes a JSON record straight into the backend's store; position 0 places it ahead of
        // the section's other pages.
        backend.server.store().insert("pages", com.google.gson.JsonParser.parseString(
            """{"section_id": "209", "title": "Bell times", "content": "<p>8:00</p>", "url": "", "position": 0}"""
        ).asJsonObject)

        val state = repository("101", "209").fetchPages()

        // The success data holds nullable entries, and !! fails the test on any null page.
        val pages = (state as State.StateSuccess).data.map { it!! }
        assertEquals("Bell times", pages.first().title)
        assertEquals("<p>8:00</p>", pages.first().content)
        assertTrue(pages.map { it.title }.contains("About us"))
    }

    @Test
    fun aSectionOfAnotherSchoolIsAnErrorWithNoPages() = runBlocking {
        val state = repository("102", "209").fetchPages()

        assertTrue(state is State.StateError)
        assertEquals(404, (state as State.StateError).errorCode)
        // An error state still carries a list, and here it is empty.
        assertTrue(state.data.isEmpty())
    }
}
