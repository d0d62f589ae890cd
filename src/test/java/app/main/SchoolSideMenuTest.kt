/*
 * Checks the school side's section menu. The menu is a SectionsRepository built on an
 * OrganizationRepository, which is fed by a fake OrganizationApi and an in-memory Room database.
 * Every test first runs menu(), which loads the schools, selects school 1 and hands that school to
 * a new SectionsRepository. The organizations repository is shared with the menu, so its
 * eventsData shows which section the menu or a tapped row passed on. The last test follows the
 * same path through SectionsMenuViewModel and a bound SectionsMenuAdapter row on a Robolectric
 * view.
 */
package app.main

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.core.EncryptedPrefs
import app.network.interceptors.SchoolPathInterceptor
import app.model.ClassItem
import app.model.EventType
import app.model.EventsData
import app.organization.CustomSectionResponse
import app.organization.LanguagesResponse
import app.organization.OrganizationApi
import app.organization.OrganizationRepository
import app.organization.SchoolsFlow
import app.organization.SecondaryOrgResponse
import app.organization.SecondaryOrgsResponse
import com.branelor.db.BlackHatDb
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import sections.SectionType
import testsupport.FakeAndroidKeyStore
import sa.FormsRepository
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy
import forms.FormsApi
import com.branelor.agwsria.R
import app.ui.events.SectionsMenuViewModel
import app.ui.events.SectionsMenuAdapter
import app.forms.FormV2Mapper
import android.widget.FrameLayout
import android.view.ContextThemeWrapper

/**
 * The school side's menu (J2): the chosen school's sections, the one the school side opens on,
 * and a chosen section handed to the screens and to MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class SchoolSideMenuTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * let evaluates FakeAndroidKeyStore.install() before EncryptedPrefs is constructed, so the
     * prefs find a key store under Robolectric.
     */
    private val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(context) }
    /**
     * allowMainThreadQueries lets runBlocking code query Room on the test thread; each test gets a
     * fresh in-memory database that close() shuts.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, BlackHatDb::class.java).allowMainThreadQueries().build()

    /**
     * One school, id 1, with News (id 10, position 1) and Notifications (id 11, position 2); the
     * section order and the start section asserted below follow these values.
     */
    private val api = object : OrganizationApi {
        override suspend fun getSecondaryOrganizations(organizationId: Int): Response<SecondaryOrgsResponse> =
            Response.success(SecondaryOrgsResponse(listOf(
                SecondaryOrgResponse("North High", 1, "tok-n", "north", 1, null, listOf(
                    CustomSectionResponse(10, "News", "news", "news", null, null, null, null, 1),
                    CustomSectionResponse(11, "Notifications", "notifications", "notifications", null, null, null, null, 2)
                ))
            )))

        override suspend fun getLanguages(organizationId: Int): Response<LanguagesResponse> =
            Response.success(LanguagesResponse(listOf()))
    }

    /**
     * Kept as a field so the assertions can read back what the menu pushed into it, such as
     * eventsData and selectedSchool.
     */
    private val organizations = OrganizationRepository(api, db.secondaryDao, SchoolPathInterceptor(), prefs, 3388)

    @After
    fun close() = db.close()

    /**
     * The order is required: refreshSchools writes the API's schools to the database, setSchools
     * loads them back through SchoolsFlow, selectSchool(1) needs them loaded, and only then does
     * selectedSchool hold the school given to setSchool.
     */
    private fun menu(): SectionsRepository = runBlocking {
        organizations.refreshSchools()
        organizations.setSchools(SchoolsFlow(db.secondaryDao.observeSchools(), organizations).first())
        organizations.selectSchool(1)
        SectionsRepository(organizations).apply { setSchool(organizations.selectedSchool.value) }
    }

    @Test
    fun choosingASectionHandsItToTheScreensAndOpensIt() {
        val menu = menu()
        assertEquals(listOf(SectionType.NEWS, SectionType.NOTIFICATIONS), menu.sectionsState.value.sections.map { it.type })
        // The start section is News, the section at position 1.
        assertEquals(SectionType.NEWS, menu.startSection()?.type)

        // Selecting id 11 must reach both the shared eventsData and the menu's own
        // selectedSection.
        menu.selectSection(11)

        assertEquals(11L, organizations.eventsData.value.id)
        assertEquals(SectionType.NOTIFICATIONS, menu.selectedSection.value?.take()?.type)
    }

    @Test
    fun aSectionChosenInTheRepositoryOpensOnlyOnceTheSchoolSideIsOpen() {
        val menu = menu()
        val news = organizations.selectedSchool.value.sections.first { it.id == 10L }

        // Until following is set, onSectionChosen publishes nothing, so selectedSection stays
        // null.
        menu.onSectionChosen(news)
        assertNull(menu.selectedSection.value)

        menu.following = true
        menu.onSectionChosen(news)
        assertEquals(10L, menu.selectedSection.value?.take()?.id)

        // The combined feed shares its id with the live feed it is built from: choosing it while
        // the live feed is shown still opens it.
        val combined = EventsData(30, "Feed", type = EventType.COMBINED_FEED)
        // Replaces the school with two sections that share id 30: a live feed and a combined feed.
        menu.setSchool(ClassItem(1, sections = listOf(EventsData(30, "Live", type = EventType.LIVE_FEED), combined)))
        menu.selectSection(30, SectionType.NEWS_FEED)
        // The live feed is selected under id 30, yet choosing the combined feed still publishes
        // it, so the choice is told apart by type as well as id.
        menu.onSectionChosen(combined)
        assertEquals(SectionType.COMBINED_FEED, menu.selectedSection.value?.take()?.type)
    }

    @Test
    fun aSectionRowShowsItsTitleAndATapOpensTheSection() {
        menu()
        // A proxy FormsApi that throws on any method, so the row fails loudly if binding or
        // tapping it reaches the forms backend.
        val forms = FormsRepository(Proxy.newProxyInstance(FormsApi::class.java.classLoader, arrayOf(FormsApi::class.java)) { _, m, _ ->
            throw AssertionError("no call expected: ${m.name}")
        } as FormsApi)
        val viewModel = SectionsMenuViewModel(organizations, forms, FormV2Mapper)
        val adapter = SectionsMenuAdapter(viewModel)
        val notifications = organizations.selectedSchool.value.sections.first { it.id == 11L }
        adapter.submitList(listOf(notifications))
        // Runs the main-looper work that submitList posts, so the adapter holds the item at
        // position 0 before it is bound.
        ShadowLooper.idleMainLooper()
        // The AppTheme wrapper lets the row layout's theme attributes resolve when it is inflated.
        val parent = FrameLayout(ContextThemeWrapper(context, R.style.AppTheme))
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        // Applies data binding immediately, so sectionTitle has its text before it is read.
        holder.binding.executePendingBindings()

        assertEquals("Notifications", holder.binding.sectionTitle.text.toString())
        // One click on the row root sets eventsData to section 11 and posts the same section to
        // the view model's triggers.
        holder.binding.root.performClick()
        assertEquals(11L, organizations.eventsData.value.id)
        assertEquals(notifications, viewModel.triggers.value)
    }
}
