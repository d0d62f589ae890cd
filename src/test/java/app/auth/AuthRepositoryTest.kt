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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.FakeAndroidKeyStore

/** The session rules sign-in (J6), web sign-in (J7) and push registration (J5) rest on. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {

    private val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(ApplicationProvider.getApplicationContext()) }
    private val api = FakeAuthApi()
    private val interceptor = AuthTokenInterceptor()
    private fun repository() = AuthRepository(7, api, AuthTokenMapper(), interceptor, prefs)

    @Test
    fun refreshReplacesTheStoredPairAndAnUnknownRefreshTokenFails() = runBlocking {
        val repository = repository()
        prefs.putString(AuthRepository.KEY_REFRESH_TOKEN, "")
        assertFalse(repository.refreshToken())

        api.refreshToken = "refresh-0"
        prefs.putString(AuthRepository.KEY_REFRESH_TOKEN, "refresh-0")
        assertTrue(repository.refreshToken())
        assertEquals("access-1", repository.token)
        assertEquals("access-1", interceptor.token)
        assertEquals("refresh-1", prefs.getString(AuthRepository.KEY_REFRESH_TOKEN, ""))
        assertTrue(repository.authUser.value.isGuardian)

        // The old refresh token was used up.
        prefs.putString(AuthRepository.KEY_REFRESH_TOKEN, "refresh-0")
        assertFalse(repository.refreshToken())
    }

    @Test
    fun aStoredSessionIsRestoredAndResetForgetsIt() {
        val first = repository()
        first.setTokenToDatabase("access-9")
        val restored = repository()
        assertEquals("access-9", restored.token)
        assertEquals("access-9", interceptor.token)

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
        repository.registerPushToken("", "fcm-1")
        assertEquals("fcm-1", repository.getPushToken())
        repository.saveDeviceToken("42", "fcm-2")
        val deadline = System.currentTimeMillis() + 2000
        while (api.recordedDevices.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf("api/v1/users/42/record_device" to "fcm-2"), api.recordedDevices)
    }
}
