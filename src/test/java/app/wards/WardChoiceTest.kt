/*
 * Drives WardViewModel through WardsLoader, WhoAmILoader and SettingsUrlsUpdater; each exposes a
 * flow of State that starts loading and ends in success or error. FakeClientApi stands in for the
 * network: it records the client id asked for and returns fixed whoAmI and settings answers. The
 * view model writes the chosen ward to ClassPathInterceptor.wardId and the settings to
 * EncryptedPrefs, and the tests read both after each step.
 */
package app.wards

import androidx.test.core.app.ApplicationProvider
import app.core.EncryptedPrefs
import app.core.State
import app.network.interceptors.ClassPathInterceptor
import app.user.mapper.RoomsMapper
import app.user.model.Ward
import app.wards.dto.AvailableWards
import app.wards.dto.ClientSettings
import app.wards.dto.WardDto
import app.wards.dto.WhoAmIResponse
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import testsupport.FakeAndroidKeyStore

/** A guardian's ward choice (J10) and what sign-in reads about the rooms user (J6). */
@RunWith(RobolectricTestRunner::class)
class WardChoiceTest {

    /**
     * An empty ward list makes availableWards answer 403, which gives the error path; a non-empty
     * list is returned as success.
     */
    private class FakeClientApi(private val wards: List<WardDto>) : ClientApi {
        /**
         * Records the argument so the test can check the full client id built from the number 12.
         */
        var askedClient: String? = null
        override suspend fun whoAmI(): Response<WhoAmIResponse> =
            Response.success(WhoAmIResponse(userId = "urn:branelor:global:sso:user:7", clientId = "12", firstName = "Grace"))

        override suspend fun availableWards(arnClientId: String): Response<AvailableWards> {
            askedClient = arnClientId
            return if (wards.isEmpty()) Response.error(403, "{\"error\":\"Not a guardian\"}".toResponseBody("application/json".toMediaType()))
            else Response.success(AvailableWards(wards))
        }

        override suspend fun clientSettings(clientId: String): Response<ClientSettings> =
            Response.success(ClientSettings(chatUrl = "http://localhost/chat/", badgesUrl = "http://localhost/graphql"))
    }

    /**
     * The fake key store is installed before EncryptedPrefs is built.
     */
    private val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(ApplicationProvider.getApplicationContext()) }
    private val interceptor = ClassPathInterceptor()

    private fun wardViewModel(api: ClientApi) = WardViewModel(12, api, RoomsMapper(), interceptor, prefs)

    @Test
    fun wardsLoadForTheClientAndTheFirstIsChosen() = runBlocking {
        val api = FakeClientApi(listOf(WardDto("w1", "Ann", "Parker"), WardDto("w2", "Ben", "Parker")))
        val viewModel = wardViewModel(api)
        // The filter skips loading states, so first() returns the outcome.
        val state = WardsLoader(viewModel).flow.filter { it !is State.StateLoading }.first()

        assertEquals("urn:branelor:global:sso:client:12", api.askedClient)
        assertEquals(listOf("w1", "w2"), state.data.map { it.userId })
        // With no earlier choice, the first ward is selected and its id is pushed into the
        // interceptor.
        assertEquals("w1", viewModel.selectedWard.value.userId)
        assertEquals("w1", interceptor.wardId)

        // selectWard updates the interceptor immediately, without another load.
        viewModel.selectWard(Ward("w2", "Ben", "Parker"))
        assertEquals("w2", interceptor.wardId)
    }

    @Test
    fun aRefusedWardListIsAnErrorAndKeepsTheChoice() = runBlocking {
        val viewModel = wardViewModel(FakeClientApi(emptyList()))
        // The ward is chosen before loading; the refused load leaves that choice in place.
        viewModel.selectWard(Ward("w9"))
        val state = WardsLoader(viewModel).flow.filter { it !is State.StateLoading }.first()

        assertTrue(state is State.StateError)
        assertEquals("Not a guardian", (state as State.StateError).message)
        assertEquals("w9", viewModel.selectedWard.value.userId)
    }

    @Test
    fun whoAmIFillsTheProfileAndClientSettingsAreStored() = runBlocking {
        val viewModel = wardViewModel(FakeClientApi(emptyList()))
        // Besides returning the user, whoAmI also fills the view model's profile.
        val user = WhoAmILoader(viewModel).flow.filter { it is State.StateSuccess }.first().data
        assertEquals("urn:branelor:global:sso:user:7", user.userId)
        assertEquals("Grace", viewModel.profile.value.firstName)

        SettingsUrlsUpdater(viewModel, "12").flow.filter { it is State.StateSuccess }.first()
        assertEquals("http://localhost/chat/", prefs.getString("chat_url", ""))
        // Reading with the default "x" and getting "" shows ws_chat_url was written, with an empty
        // value when the settings carry none.
        assertEquals("", prefs.getString("ws_chat_url", "x"))
    }
}
