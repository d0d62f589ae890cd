/*
 * Builds the staff data factory on the stub backend, with a school path interceptor holding a
 * fixed token and section. names() creates a fresh data source on every call and maps the first
 * page of 20 to names. Each reading therefore follows whatever group or query was last set on the
 * factory. With no query the list comes back ordered by last name, and a group narrows it to that
 * group's members.
 */
package staff

import app.core.State
import app.pagination.BasePagedDataSource
import app.network.interceptors.SchoolPathInterceptor
import com.branelor.media.staff.ui.model.StaffMemberUI
import directory.data.DirectoryApi
import directory.data.DirectoryRepository
import directorymapping.DirectoryMapper
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import staffmapper.StaffDataMapper
import staffmodel.StaffResponse
import testsupport.StubBackend

/**
 * The staff directory (J20) against the stub backend: no query pages the section's directory
 * (optionally one group), a query searches it.
 */
@RunWith(RobolectricTestRunner::class)
class StaffSearchTest {
    @get:Rule
    val backend = StubBackend()

    private val school = SchoolPathInterceptor().apply { token = "tok-northside"; sectionId = "206" }
    /**
     * lazy builds the factory on first use inside a test, after the backend rule has run its
     * setup.
     */
    private val factory by lazy {
        StaffDataFactory(DirectoryRepository(backend.api(DirectoryApi::class.java, "api/", school), DirectoryMapper), StaffDataMapper)
    }

    /** The names of the first page the factory's next data source loads. */
    private fun names(): List<String> = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val source = factory.create() as BasePagedDataSource<StaffMemberUI, StaffResponse>
        // fetchPage returns a flow of states. last() takes the final one, which must be a success
        // or the cast below fails.
        val state = source.fetchPage(1, 20).last()
        @Suppress("UNCHECKED_CAST")
        source.mapToItems((state as State.StateSuccess<StaffResponse>).data).map(StaffMemberUI::name)
    }

    @Test
    fun withoutAQueryTheDirectoryIsListedByLastName() {
        assertEquals(listOf("Tom Brooks", "Jenna Cole", "Maria Diaz", "Alan Reed"), names())

        factory.setGroupId(306)
        assertEquals(listOf("Jenna Cole", "Alan Reed"), names())
    }

    @Test
    fun aQuerySearchesNamesAndTitles() {
        factory.setQuery("principal")
        assertEquals(listOf("Tom Brooks", "Maria Diaz"), names())

        // Clearing the query lists the whole directory again, all four members.
        factory.setQuery("")
        assertEquals(4, names().size)
    }
}
