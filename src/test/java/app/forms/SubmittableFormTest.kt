/*
 * Runs submittable forms end to end under Robolectric. FormsApi talks to StubBackend through a
 * client carrying SchoolPathInterceptor, and FormV2DetailsViewModel loads a form's questions
 * through FormElementsRepository and submits the answers. OrganizationRepository is backed by an
 * in-memory Room database and an OrganizationApi object that returns empty lists. The view model
 * posts its results to LiveData on the main looper, so await repeatedly idles that looper and
 * polls until a value appears. The backend's form_responses table shows whether anything was
 * stored.
 */
package app.forms

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.core.EncryptedPrefs
import app.forms.details.ChoiceListMapper
import app.forms.details.FormV2DetailsViewModel
import app.forms.repository.FormElementsRepository
import app.network.interceptors.SchoolPathInterceptor
import app.organization.LanguagesResponse
import app.organization.OrganizationApi
import app.organization.OrganizationRepository
import app.organization.SecondaryOrgsResponse
import app.question.Question
import com.branelor.db.BlackHatDb
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import forms.FormsApi
import forms.FormsJsonApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import testsupport.FakeAndroidKeyStore
import testsupport.StubBackend

/**
 * Submittable forms (J25, J26) against the stub backend: the school's forms are listed, a form's
 * questions load, a missing required answer keeps the form from being sent, a filled form is sent
 * and stored.
 */
@RunWith(RobolectricTestRunner::class)
class SubmittableFormTest {
    @get:Rule
    val backend = StubBackend()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The database lives in memory, one per test instance, and allowMainThreadQueries lets DAO
     * calls run on the test thread. close() releases it after each test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, BlackHatDb::class.java).allowMainThreadQueries().build()
    /**
     * The same interceptor instance goes into the forms client, and also into
     * OrganizationRepository.
     */
    private val school = SchoolPathInterceptor().apply { token = "tok-northside"; schoolId = "101" }

    /**
     * lazy defers building the Retrofit client until a test first uses api, rather than at
     * construction.
     */
    private val api: FormsApi by lazy {
        FormsJsonApi.create(
            Retrofit.Builder().baseUrl(backend.server.baseUrl() + "api/")
                .client(OkHttpClient.Builder().addInterceptor(school).build())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        )
    }

    private fun viewModel(): FormV2DetailsViewModel {
        // Answers both organization calls with empty lists, without using the network.
        val organizationApi = object : OrganizationApi {
            override suspend fun getSecondaryOrganizations(organizationId: Int): Response<SecondaryOrgsResponse> =
                Response.success(SecondaryOrgsResponse(listOf()))
            override suspend fun getLanguages(organizationId: Int): Response<LanguagesResponse> =
                Response.success(LanguagesResponse(listOf()))
        }
        // The fake keystore is installed before EncryptedPrefs is built, because the prefs need a
        // keystore.
        val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(context) }
        val organizations = OrganizationRepository(organizationApi, db.secondaryDao, school, prefs, 3388)
        return FormV2DetailsViewModel(organizations, FormElementsRepository(api), ChoiceListMapper())
    }

    /** Lets the view model's main-thread work and the network calls finish. */
    private fun <T> await(read: () -> T?): T {
        // Polls up to 200 times with a 20 ms sleep, about 4 seconds in all, idling the main looper
        // each time. It returns the first non-null value.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        // If nothing appeared within the polls, the test fails here with no value.
        throw AssertionError("no value")
    }

    /**
     * The backend serves form 601 with two questions.
     */
    private val tripForm = FormV2("601", "Field trip permission", "published", "", "")

    @After
    fun close() = db.close()

    @Test
    fun theSchoolsFormsAreListedAndSearched() = runBlocking {
        // Without a search term the list includes the trip form, and "lunch" narrows the result to
        // the one matching form.
        val all = api.getForms(1, null, null).body()!!.get()!!.map { it.name }
        assertTrue(all.contains("Field trip permission"))
        assertEquals(listOf("Lunch survey"), api.getForms(1, "lunch", null).body()!!.get()!!.map { it.name })
    }

    @Test
    fun aMissingRequiredAnswerIsRefusedAndNothingIsSent() {
        val model = viewModel()
        model.setForm(tripForm)
        val questions = await { model.elementsLive.value }
        assertEquals(listOf("Student name", "May your child attend?"), questions.map { it.title })

        (questions[0] as Question.TextQuestion).text = "Ana"
        model.submit()

        // Positions are zero-based, so 1 marks the unanswered second question.
        assertEquals(listOf(1), model.requiredAnswersLive.value!!.map { it.position })
        assertEquals(null, model.submitResultLive.value)
        // The refusal happens before any request: the backend stored no responses.
        assertEquals(0, backend.server.store().where("form_responses") { true }.size)
    }

    @Test
    fun aFilledFormIsSentAndStored() {
        val model = viewModel()
        model.setForm(tripForm)
        val questions = await { model.elementsLive.value }
        (questions[0] as Question.TextQuestion).text = "Ana"
        (questions[1] as Question.SingleSelectQuestion).options.first { it.title == "Yes" }.isSelected = true

        model.submit()

        // Waits for the submit result event and reads its content once with take().
        assertFalse(await { model.submitResultLive.value }.take()!!)
        assertTrue(model.requiredAnswersLive.value!!.isEmpty())
        val stored = backend.server.store().where("form_responses") { true }
        assertEquals(1, stored.size)
        // The single stored response contains the text answer.
        assertTrue(stored[0].toString().contains("Ana"))
    }
}
