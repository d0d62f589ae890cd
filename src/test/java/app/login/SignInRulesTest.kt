/*
 * Runs the sign-in flows under Robolectric against StubBackend, using the app's own repositories.
 * App wires one session: AuthTokenInterceptor is shared by every API, so the token AuthRepository
 * obtains is sent on the ward and class calls. ClassPathInterceptor is shared by WardViewModel and
 * ClassesRepository, so the ward and class they choose set its ids. All App instances share the
 * same EncryptedPrefs, which lets a second App find the session stored by the first. The calls
 * finish on OkHttp threads and post to the main looper, so tests start an action and then call
 * awaitUntil.
 */
package app.login

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.mapper.AuthTokenMapper
import app.auth.network.AuthApi
import app.auth.network.AuthRepository
import app.auth.network.AuthTokenInterceptor
import app.classes.remote.ClassesApi
import app.classes.remote.ClassesRepository
import app.core.DispatchersProvider
import app.core.EncryptedPrefs
import app.core.FeatureFlagClient
import app.core.State
import app.network.interceptors.ClassPathInterceptor
import app.provider.sections.ClassesMapper
import app.user.mapper.RoomsMapper
import app.wards.ClientApi
import app.wards.WardViewModel
import com.branelor.agwsria.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.FakeAndroidKeyStore
import testsupport.StubBackend

/**
 * Sign-in with e-mail and password (J6), remember me, the terms of use (J9) and the ward and class
 * choice sign-in ends with (J10): LoginViewModel and TermsOfUseViewModel over the app's own APIs
 * and interceptors, against the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
class SignInRulesTest {
    @get:Rule
    val backend = StubBackend()

    private val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * The fake keystore must be in place before EncryptedPrefs is created.
     */
    private val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(application) }

    private inner class App {
        val tokens = AuthTokenInterceptor()
        val classPath = ClassPathInterceptor()
        val auth = AuthRepository(7, backend.api(AuthApi::class.java, "", tokens), AuthTokenMapper(), tokens, prefs)
        val wards = WardViewModel(-1, backend.api(ClientApi::class.java, "", tokens, classPath), RoomsMapper(), classPath, prefs)
        val classes = ClassesRepository(auth, classPath, backend.api(ClassesApi::class.java, "", tokens, classPath),
            ClassesMapper(), FeatureFlagClient(application))
        /**
         * lazy: the LoginViewModel is built only when a test first touches login. For the second
         * App in the remember-me test, that first access is what starts its sign-in.
         */
        val login by lazy {
            LoginViewModel(application, CoroutineScope(SupervisorJob() + Dispatchers.IO), auth, classes, wards, prefs,
                FeatureFlagClient(application), 3388, DispatchersProvider())
        }
    }

    private fun app(): App {
        // A stored push token is registered directly, without asking Firebase for one.
        prefs.putString(AuthRepository.KEY_PUSH_TOKEN, "fcm-1")
        return App()
    }

    /** Runs the main looper until [done] holds (the calls answer on OkHttp's threads). */
    private fun awaitUntil(done: () -> Boolean) {
        // Waits at most 10 seconds and does not fail on timeout; the assertions that follow report
        // the failure. The final idle delivers updates posted after the condition was last
        // checked.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun App.signIn(email: String, password: String, until: () -> Boolean) {
        // Observing keeps errorMessage active, so its value is set while the test polls it.
        login.errorMessage.observeForever { }
        login.login(email, password)
        // Stops as soon as the caller's condition holds or any error appears, so a failed sign-in
        // does not wait for the full timeout.
        awaitUntil { until() || !login.errorMessage.value.isNullOrEmpty() }
    }

    private fun App.signedIn() = auth.authState.value is State.StateSuccess

    @Test
    fun emptyFieldsAndAWrongPasswordShowTheirErrorsAndStoreNoSession() {
        val app = app()
        // Empty email and blank password are rejected at once, so their messages are read without
        // waiting.
        app.login.login("", "parent-pass-1")
        assertEquals(application.getString(R.string.login_empty_email), app.login.errorMessage.value)
        app.login.login("grace.parker@example.org", " ")
        assertEquals(application.getString(R.string.login_empty_password), app.login.errorMessage.value)

        // With the condition always false, the wait ends only when the error text arrives.
        app.signIn("grace.parker@example.org", "parent-pass-2") { false }
        assertEquals("Invalid email or password.", app.login.errorMessage.value)
        assertFalse(app.signedIn())
        // No session was stored: the token stays empty.
        assertEquals("", app.auth.token)
    }

    @Test
    fun aStaffAccountIsTurnedAway() {
        val app = app()
        app.signIn("alan.reed@example.org", "teacher-pass-1") { false }
        // The teacher's credentials are valid, but a staff account gets the staff error and no
        // session.
        assertEquals(application.getString(R.string.staff_error_message), app.login.errorMessage.value)
        assertFalse(app.signedIn())
    }

    @Test
    fun aStudentSignsInWithTheirClassesAndIsRememberedForTheNextStart() {
        val app = app()
        app.login.rememberMe.observeForever { }
        // rememberMe is observed and set before sign-in, so the e-mail is stored when sign-in
        // succeeds.
        app.login.onRememberMeChanged(true)
        app.signIn("sam.parker@example.org", "student-pass-1") { app.signedIn() }

        assertTrue(app.signedIn())
        assertEquals("u-student-1", app.auth.userId.value)
        assertEquals(listOf("room-12", "room-30"), app.classes.classesFlow.value.map { it.classRoomId })
        // The first class, id 101, is selected, and its room id is set on the class interceptor.
        assertEquals(101L, app.classes.selectedClassFlow.value.value.classId)
        assertEquals("room-12", app.classPath.classId)
        assertEquals("sam.parker@example.org", prefs.getString("remembered_email", ""))
        assertEquals(backend.server.baseUrl() + "chat/", prefs.getString("chat_url", ""))

        // The next start signs in again with the stored refresh token, without the password.
        val next = App()
        next.login.errorMessage.observeForever { }
        awaitUntil { next.signedIn() || !next.login.errorMessage.value.isNullOrEmpty() }
        assertTrue(next.signedIn())
        assertTrue(next.auth.token.isNotEmpty() && next.auth.token != app.auth.token)
    }

    @Test
    fun aGuardianGetsEachWardsClassesAndSeesTheFirstWard() {
        val app = app()
        app.signIn("grace.parker@example.org", "parent-pass-1") { app.signedIn() }

        assertTrue(app.signedIn())
        // Wards are listed in the order returned, the first is selected, and its id goes to the
        // class interceptor.
        assertEquals(listOf("urn:branelor:global:sso:user:u-student-1", "urn:branelor:global:sso:user:u-student-2"), app.wards.wards.value.map { it.userId })
        assertEquals("urn:branelor:global:sso:user:u-student-1", app.wards.selectedWard.value.userId)
        assertEquals("urn:branelor:global:sso:user:u-student-1", app.classPath.wardId)
        assertEquals(listOf("Algebra I:101", "Biology:102"), app.classes.classesFlow.value.map { it.className })
        // Remember me was never turned on, so the stored flag reads false over the default of
        // true.
        assertFalse(prefs.prefs.getBoolean("remember_me", true))
    }

    @Test
    fun pendingTermsHoldTheSignInUntilAcceptedAndDeclineSignsOut() {
        val app = app()
        // Sign-in pauses with loadingTerms set to true, and the session is not yet marked signed
        // in.
        app.signIn("new.parent@example.org", "new-pass-1") { app.auth.loadingTerms.value.data }
        assertEquals(State.StateSuccess(true), app.auth.loadingTerms.value)
        assertFalse(app.signedIn())

        // The terms view model loads the terms text through the same AuthRepository.
        val terms = TermsOfUseViewModel(app.auth, prefs, DispatchersProvider())
        terms.terms.observeForever { }
        awaitUntil { !terms.terms.value.isNullOrEmpty() }
        assertTrue(terms.terms.value!!.contains("respectfully"))

        // Accepting completes the pending sign-in.
        terms.acceptTerms()
        awaitUntil { app.signedIn() }
        assertTrue(app.signedIn())

        // Declining ends in a StateError with code -1 and a one-shot declineState event holding
        // true.
        terms.declineTermsOfUse()
        awaitUntil { app.auth.stateFlow.value is State.StateError }
        assertEquals(-1, (app.auth.stateFlow.value as State.StateError).errorCode)
        assertEquals(true, terms.declineState.value?.take())
    }

    @Test
    fun theWebSignInsTokenCookieSignsTheStudentIn() {
        val app = app()
        // A plain OkHttp client posts the web sign-in form, so the token arrives only as a cookie.
        val page = okhttp3.OkHttpClient().newCall(
            okhttp3.Request.Builder()
                .url(backend.server.baseUrl() + "sso/google/sign_in")
                .post(okhttp3.FormBody.Builder().add("email", "sam.parker@example.org").add("password", "student-pass-1").build())
                .build()
        ).execute()
        // The token is the cookie value between "=" and the first ";".
        val cookie = page.headers("Set-Cookie").first { it.startsWith("auth._token.branelor=") }
            .substringAfter("=").substringBefore(";")

        // With the bearer token saved, initAppInfo("") finishes the sign-in without a password.
        app.auth.saveBearerToken(cookie)
        app.login.errorMessage.observeForever { }
        app.login.initAppInfo("")
        awaitUntil { app.signedIn() || !app.login.errorMessage.value.isNullOrEmpty() }

        assertTrue(app.signedIn())
        assertEquals("u-student-1", app.auth.userId.value)
        assertEquals(listOf("room-12", "room-30"), app.classes.classesFlow.value.map { it.classRoomId })
    }

    @Test
    fun aPasswordResetIsSentForAKnownEmailOnly() {
        val app = app()
        app.login.statusCode.observeForever { }
        app.login.success.observeForever { }
        app.login.errorMessage.observeForever { }
        // Opening the reset form sets success to true. A successful reset sets it back to false.
        app.login.showResetPassword()
        assertEquals(true, app.login.success.value)

        app.login.resetPassword("sam.parker@example.org")
        awaitUntil { app.login.statusCode.value != null }
        assertEquals(R.string.reset_password_success, app.login.statusCode.value)
        assertEquals(false, app.login.success.value)

        // An unknown address gets the reset error message instead of the success status.
        app.login.resetPassword("nobody@example.org")
        awaitUntil { !app.login.errorMessage.value.isNullOrEmpty() }
        assertEquals(application.getString(R.string.reset_password_error), app.login.errorMessage.value)
    }
}
