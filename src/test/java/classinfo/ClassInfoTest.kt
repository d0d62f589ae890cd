/*
 * Drives the class info view model against the stub backend: each test builds the screen for one
 * room id, pumps the main looper until loading ends, then reads the title, teachers and error
 * values. The builder signs in once over the auth API to get a bearer token. It wires the auth and
 * classes repositories through their interceptors and seeds the classes repository with a single
 * class for the given room. It then hands the repository's selected-class flow to the view model
 * through a FlowProvider. Because the view model runs on Dispatchers.Main, its results appear only
 * as the Robolectric main looper is idled.
 */
package classinfo

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.mapper.AuthTokenMapper
import app.auth.network.AuthApi
import app.auth.network.AuthRepository
import app.auth.network.AuthTokenInterceptor
import app.classes.model.ClassInfo
import app.classes.remote.ClassesApi
import app.classes.remote.ClassesRepository
import app.core.EncryptedPrefs
import app.core.FeatureFlagClient
import app.flow.FlowProvider
import app.network.interceptors.ClassPathInterceptor
import app.provider.sections.ClassesMapper
import classinfo.data.ClassInfoApi
import classinfo.data.ClassInfoRepository
import classinfo.domain.ClassInfoUseCase
import classinfo.ui.ClassInfoMapper
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.FakeAndroidKeyStore
import testsupport.StubBackend

/**
 * Class info (J40): the selected class's description and its teachers, loaded by the class's room
 * id; a class the user is not in ends in the screen's error state with no teachers.
 */
@RunWith(RobolectricTestRunner::class)
class ClassInfoTest {
    /**
     * A JUnit rule, so the stub backend is set up and torn down around each test.
     */
    @get:Rule
    val backend = StubBackend()

    private val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * FakeAndroidKeyStore.install() must run before EncryptedPrefs is built; the let discards its
     * result and only fixes the order of the two calls.
     */
    private val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(application) }

    private fun screen(roomId: String): ClassInfoViewModel {
        // Logs in directly with the student's credentials for an access token; the two !! make the
        // test fail at once if the body or the token is missing.
        val token = runBlocking {
            backend.api(AuthApi::class.java).login(LoginUserDTO("sam.parker@example.org", "student-pass-1")).body()!!.accessToken!!
        }
        val tokens = AuthTokenInterceptor()
        val classPath = ClassPathInterceptor()
        // The same AuthTokenInterceptor instance goes both into the auth client and into the
        // repository, so the two share it.
        val auth = AuthRepository(7, backend.api(AuthApi::class.java, "", tokens), AuthTokenMapper(), tokens, prefs)
        // The classes client carries both the token and the class path interceptors, and the
        // repository gets that same ClassPathInterceptor instance.
        val classes = ClassesRepository(auth, classPath, backend.api(ClassesApi::class.java, "", tokens, classPath),
            ClassesMapper(), FeatureFlagClient(application))
        classes.setClasses(listOf(ClassInfo(classRoomId = roomId, className = "Class")))
        val useCase = ClassInfoUseCase(
            ClassInfoRepository(backend.api(ClassInfoApi::class.java, "", backend.bearer(token))), classes)
        val current = object : FlowProvider {
            override fun flow() = classes.selectedClassFlow
        }
        return ClassInfoViewModel(current, useCase, ClassInfoMapper, Dispatchers.Main)
    }

    private fun awaitUntil(done: () -> Boolean) {
        // Polls for up to ten seconds. Each pass idles the main looper so queued main-dispatcher
        // work runs, then sleeps 20 ms to give backend calls time. On timeout it returns silently
        // and leaves the failure to the assertions that follow.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun showsTheClassDescriptionAndTeachers() {
        val viewModel = screen("room-12")
        // A null loading value (not yet set) compares unequal to false, so the wait goes on until
        // loading has really finished.
        awaitUntil { viewModel.loading.value == false }

        assertEquals("Linear equations, functions and graphs.", viewModel.title.value)
        assertEquals(listOf("Alan Reed"), viewModel.teachers.value!!.map { "${it.firstName} ${it.lastName}" })
        assertEquals(false, viewModel.error.value)
    }

    @Test
    fun aClassTheUserIsNotInIsAnError() {
        // The backend has no class info for this user at room-99, so the screen must end with
        // error true and an empty list, not null, for teachers.
        val viewModel = screen("room-99")
        awaitUntil { viewModel.loading.value == false }

        assertEquals(true, viewModel.error.value)
        assertEquals(emptyList<Any>(), viewModel.teachers.value)
    }
}
