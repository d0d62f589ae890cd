/*
 * Checks the filter rules of the news and athletics view models directly, on an in-memory Room
 * database and an organization repository whose api must never be called. The section's offered
 * filters are put into the repository's events data or the view model's items, then picks are
 * applied, and the selected filter, the matched offers and the ids given to the list factory are
 * read back. Any call to an api proxy fails at once, naming the method called.
 */
package feeds

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.athletics.AthleticsFactory
import app.athletics.data.AthleticsRepository
import app.athletics.domain.AthleticsMapper
import app.calendar.paging.CalendarApiHolder
import app.calendar.remote.CalendarApi
import app.core.EncryptedPrefs
import app.model.AnswerItem
import app.model.EventType
import app.model.EventsData
import app.model.NamedId
import app.model.NamedIdFactory
import app.network.interceptors.SchoolPathInterceptor
import app.news.model.NewsDataSourceFactory
import app.news.model.NewsMapper
import app.news.ui.NewsViewModel
import app.organization.OrganizationApi
import app.organization.OrganizationRepository
import athletics.AthleticsAPI
import athletics.AthleticsViewModel
import com.branelor.db.BlackHatDb
import news.api.NewsApi
import news.repository.NewsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.FakeAndroidKeyStore
import java.lang.reflect.Proxy

/**
 * The filters of the news and athletics lists (J15, J18): a pick is kept only when the section
 * offers it, and the lists are loaded again for the teams and day picked.
 */
@RunWith(RobolectricTestRunner::class)
class FeedFiltersTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * allowMainThreadQueries lets the daos run on the test thread; the database is closed after
     * each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, BlackHatDb::class.java).allowMainThreadQueries().build()
    /**
     * The fake keystore is installed just before EncryptedPrefs is constructed, within the same
     * expression.
     */
    private val organizations = OrganizationRepository(
        unused(OrganizationApi::class.java), db.secondaryDao, SchoolPathInterceptor(),
        FakeAndroidKeyStore.install().let { EncryptedPrefs(context) }, 3388
    )
    /**
     * The two offers the section holds, with ids 4 and 7.
     */
    private val soccer = AnswerItem(order = 1, id = 4, title = "Soccer")
    private val tennis = AnswerItem(order = 2, id = 7, title = "Tennis")

    /** An api none of these rules calls: only the list of a shown screen asks for pages. */
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            throw AssertionError("no call expected: ${method.name}")
        })

    @After
    fun close() = db.close()

    @Test
    fun athleticsTeamsPickedAreTheOffersMatchedAndReloadTheListForThePickedDay() {
        val mapper = AthleticsMapper()
        val factory = AthleticsFactory(AthleticsRepository(unused(AthleticsAPI::class.java), mapper), mapper)
        val viewModel = AthleticsViewModel(CalendarApiHolder(unused(CalendarApi::class.java)), organizations, factory, NamedIdFactory)
        organizations.eventsData.value = EventsData(id = 30, type = EventType.ATHLETICS, answers = listOf(soccer, tennis))

        // Tennis, id 7, is offered; Chess, id 99, is not.
        viewModel.applySelectedFilters(listOf(NamedId("Tennis", 7), NamedId("Chess", 99)))
        // Runs pending main-looper work so posted LiveData values are delivered before reading.
        shadowOf(Looper.getMainLooper()).idle()
        // Only the offered pick survives as a matched offer.
        assertEquals(listOf(tennis), viewModel.filteredEventsOutput.value)
        // The ids keep every pick, 7 and 99, including the one not offered.
        assertEquals(listOf(7L, 99L), viewModel.filterIds.value)

        // The screen loads the list for each new set of teams, then for each day picked.
        viewModel.getAllAthletics(viewModel.filterIds.value!!)
        // The factory receives the ids the list is loaded for.
        assertEquals(listOf(7L, 99L), factory.filterIds)
        viewModel.setSelectedDate("2026-12-14")
        assertEquals("2026-12-14", factory.query)
        // Picking a day sets the factory's query and leaves the picked ids as they were.
        assertEquals(listOf(7L, 99L), factory.filterIds)
    }

    @Test
    fun aNewsFilterIsPickedOnlyFromTheSectionsFiltersAndAnUnknownOneClearsIt() {
        val viewModel = NewsViewModel(
            organizations,
            NewsDataSourceFactory(NewsRepository(unused(NewsApi::class.java), NewsMapper())),
            NewsMapper()
        )
        // The filters the news section offers.
        viewModel.itemsLiveData.value = listOf(soccer, tennis)

        viewModel.selectById(7)
        // Id 7 matches the Tennis offer, which becomes the selection.
        assertEquals(tennis, viewModel.selectedFilter.value)
        viewModel.selectById(99)
        // Id 99 matches no offer, so the selection is cleared rather than kept.
        assertNull(viewModel.selectedFilter.value)
        viewModel.selectById(null)
        // A null id also clears the selection.
        assertNull(viewModel.selectedFilter.value)
    }
}
