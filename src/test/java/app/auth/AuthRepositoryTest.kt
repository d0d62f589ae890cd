/*
 * Builds AuthRepository over EncryptedPrefs on a fake Android keystore and one
 * AuthTokenInterceptor, with either FakeAuthApi or the stub backend's AuthApi. A token saved
 * through one instance is read back by a new instance over the same prefs, as after an app
 * restart, and the interceptor is checked alongside for what outgoing calls would carry. The last
 * test puts the interceptor and AuthenticatorHandler into an OkHttp client, so that a 401 drives
 * the refresh.
 */
package app.auth

import androidx.test.core.app.ApplicationProvider
import app.auth.mapper.AuthTokenMapper
import app.auth.network.AuthRepository
import app.auth.network.AuthTokenInterceptor
import app.core.EncryptedPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.FakeAndroidKeyStore
import testsupport.StubBackend
import app.auth.network.AuthApi
import app.wards.ClientApi
import authenticator.AuthenticatorHandler
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The session rules sign-in (J6), web sign-in (J7) and push registration (J5) rest on. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * install() runs before EncryptedPrefs is built; let then discards its result.
     */
    private val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(ApplicationProvider.getApplicationContext()) }
    private val api = FakeAuthApi()
    private val interceptor = AuthTokenInterceptor()
    /**
     * Every call makes a new repository over the same api, mapper, interceptor and prefs.
     */
    private fun repository() = AuthRepository(7, api, AuthTokenMapper(), interceptor, prefs)

    @Test
    fun aStoredSessionIsRestoredAndResetForgetsIt() {
        val first = repository()
        first.setTokenToDatabase("access-9")
        // Only the prefs are shared with the first instance, so reading access-9 here proves the
        // token was stored.
        val restored = repository()
        assertEquals("access-9", restored.token)
        assertEquals("access-9", interceptor.token)

        // reset clears both the stored token and the interceptor's copy.
        restored.reset()
        assertEquals("", repository().token)
        assertEquals("", interceptor.token)
    }

    @Test
    fun webSignInTokenIsUsedWithoutItsBearerPrefix() {
        val repository = repository()
        repository.saveBearerToken("Bearer web-token")
        assertEquals("web-token", repository.getAuthToken())
    }

    @Test
    fun pushTokenIsRegisteredOnlyForAKnownUser() {
        val repository = repository()
        // With an empty user id the token is only kept; the final check shows that no registration
        // was sent for it.
        repository.registerPushToken("", "fcm-1")
        assertEquals("fcm-1", repository.getPushToken())
        repository.saveDeviceToken("42", "fcm-2")
        // Registration runs off the test thread, so the test polls for up to 2 s until it is
        // recorded.
        val deadline = System.currentTimeMillis() + 2000
        while (api.recordedDevices.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // The url is built from the user id: 42 gives api/v1/users/42/record_device.
        assertEquals(listOf("api/v1/users/42/record_device" to "fcm-2"), api.recordedDevices)
    }

    @Test
    fun aRejectedTokenIsRefreshedOnceAndTheCallRepeated() = runBlocking {
        val tokens = AuthTokenInterceptor()
        val repository = AuthRepository(7, backend.api(AuthApi::class.java), AuthTokenMapper(), tokens, prefs)
        val issued = repository.authApi.login(LoginUserDTO("sam.parker@example.org", "student-pass-1")).body()!!
        // A real refresh token is stored under the repository's key, and then the access token is
        // set to one the backend rejects.
        prefs.putString(AuthRepository.KEY_REFRESH_TOKEN, issued.refreshToken!!)
        repository.setTokenToDatabase("expired")

        val client = OkHttpClient.Builder().addInterceptor(tokens).authenticator(AuthenticatorHandler(repository)).build()
        val rooms = Retrofit.Builder().baseUrl(backend.server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ClientApi::class.java)

        // The call succeeds only after the authenticator has refreshed and retried, which leaves a
        // new token in the repository.
        assertEquals("urn:branelor:global:sso:user:u-student-1", rooms.whoAmI().body()!!.userId)
        assertTrue(repository.token != "expired" && repository.token.isNotEmpty())

        // With the stored refresh token spent elsewhere, the 401 stands and the session ends.
        repository.authApi.refreshToken(RefreshTokenDTO(prefs.getString(AuthRepository.KEY_REFRESH_TOKEN, "")))
        // The token is rejected again, so the next call reaches the authenticator holding a
        // refresh token that is already spent.
        repository.setTokenToDatabase("expired")
        assertEquals(401, rooms.whoAmI().code())
        // A failed refresh clears the session token rather than retrying.
        assertEquals("", repository.token)
    }
}
