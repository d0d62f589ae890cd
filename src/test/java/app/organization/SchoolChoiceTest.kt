/*
 * Exercises OrganizationRepository with a fake API that returns two schools, an in-memory database
 * and a shared SchoolPathInterceptor. Selecting a school writes the school's id and token and its
 * first section's id into the interceptor. A second repository built on the same database and
 * prefs finds the chosen school again. The subscription flag survives a refresh from the API and
 * can be turned off by the schools menu's switch. Choosing a language sets the interceptor's
 * locale.
 */
package app.organization

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.core.EncryptedPrefs
import app.network.interceptors.SchoolPathInterceptor
import app.schools.menu.SchoolsMenuViewModel
import app.schools.menu.SubscribeSchoolLambda
import com.branelor.db.BlackHatDb
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import school.labels.SchoolLabels
import testsupport.FakeAndroidKeyStore

/** Choosing a school (J10): schools come from the API through the database, the choice sticks. */
@RunWith(RobolectricTestRunner::class)
class SchoolChoiceTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(context) }
    private val db = Room.inMemoryDatabaseBuilder(context, BlackHatDb::class.java).allowMainThreadQueries().build()
    /**
     * Shared with every repository built here, so the assertions read what selectSchool and
     * setLanguage wrote into it.
     */
    private val interceptor = SchoolPathInterceptor()

    private val api = object : OrganizationApi {
        var calls = 0
        // North High (id 1) has News, which carries a Sports filter, and Events; South Middle (id
        // 2) has only Dining (id 20).
        override suspend fun getSecondaryOrganizations(organizationId: Int): Response<SecondaryOrgsResponse> {
            calls++
            return Response.success(SecondaryOrgsResponse(listOf(
                SecondaryOrgResponse("North High", 1, "tok-n", "north", 1, null, listOf(
                    CustomSectionResponse(10, "News", "news", "news", null, null,
                        listOf(SectionFilterResponse(5, "Sports", 1)), null, 1),
                    CustomSectionResponse(11, "Events", "events", "events", null, null, null, null, 2)
                )),
                SecondaryOrgResponse("South Middle", 2, "tok-s", "south", 2, null, listOf(
                    CustomSectionResponse(20, "Dining", "dining", "dining", null, null, null, null, 1)
                ))
            )))
        }
        override suspend fun getLanguages(organizationId: Int): Response<LanguagesResponse> =
            Response.success(LanguagesResponse(listOf(LanguageResponse("Español", "es"))))
    }

    /**
     * Each call builds a new repository on the same api, database, interceptor and prefs, which
     * lets a test stand in for a later start of the app.
     */
    private fun repository() = OrganizationRepository(api, db.secondaryDao, interceptor, prefs, 3388)

    @After
    fun close() = db.close()

    @Test
    fun schoolsAreStoredAndTheChosenSchoolAndSectionNameTheMediaCalls() = runBlocking {
        val repository = repository()
        assertTrue(repository.refreshSchools())
        repository.setSchools(SchoolsFlow(db.secondaryDao.observeSchools(), repository).first())
        assertEquals(listOf("North High", "South Middle"), repository.schools.value.map { it.name })

        // Selecting school 2 sets its id, its token "tok-s" and section "20" (its only section,
        // Dining) on the interceptor.
        repository.selectSchool(2)
        assertEquals(2L, repository.selectedSchool.value.id)
        assertTrue(repository.selectedFlow.value)
        assertEquals("2", interceptor.schoolId)
        assertEquals("tok-s", interceptor.token)
        assertEquals("20", interceptor.sectionId)

        // A later start finds the same school again.
        val next = repository()
        // No selectSchool call is made on the new repository, so currentOrganization must come
        // from the shared prefs or database.
        next.setSchools(next.mapSchools(db.secondaryDao.observeSchools().first()))
        assertEquals("South Middle", next.currentOrganization.value.name)
    }

    @Test
    fun subscribingMarksTheSchoolAndSurvivesARefresh() = runBlocking {
        val repository = repository()
        repository.refreshSchools()
        repository.setSchools(repository.mapSchools(db.secondaryDao.observeSchools().first()))
        // A school loaded from the API starts unsubscribed.
        assertFalse(repository.schools.value.first().isSubscribed)

        repository.updateSchoolSubscription(1, true)
        // schools only changes through setSchools, so it is reloaded after each step; the refresh
        // in between must not reset the flag, giving [true, false].
        repository.setSchools(repository.mapSchools(db.secondaryDao.observeSchools().first()))
        repository.refreshSchools()
        repository.setSchools(repository.mapSchools(db.secondaryDao.observeSchools().first()))
        assertEquals(listOf(true, false), repository.schools.value.map { it.isSubscribed })

        // The schools menu's switch unsubscribes a subscribed school.
        val menu = SchoolsMenuViewModel(repository, prefs, SchoolLabels(context))
        // An active observer keeps the menu's schools LiveData updating before the lambda acts on
        // it.
        menu.schools.observeForever { }
        // Invoking the lambda on the subscribed first school turns its subscription off.
        SubscribeSchoolLambda(menu, repository.schools.value.first())()
        repository.setSchools(repository.mapSchools(db.secondaryDao.observeSchools().first()))
        assertEquals(listOf(false, false), repository.schools.value.map { it.isSubscribed })

        assertTrue(repository.refreshLanguages())
        // The fake offers only Spanish, so single() picks it, and choosing it sets the
        // interceptor's locale to "es".
        repository.setLanguage(repository.languagesSupported.value.single())
        assertEquals("es", interceptor.locale)
        assertEquals("es", repository.language.value.languageCode)
    }
}
