package behavior

import app.auth.network.AuthApi
import behavior.api.BehaviorApi
import com.branelor.auth.provider.repository.models.LoginUserDTO
import app.classes.source.ClassesRemoteDataSource
import domain.FetchClassRewardsUseCase
import domain.FetchStudentNotesUseCase
import domain.FetchStudentOverviewUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import pbis.RedeemableRewardUI
import testsupport.StubBackend

/**
 * Behavior points (J42) as the behavior screen loads them by the class's room id: the student's
 * balance is the sum of the awarded incentives, the class's rewards are only its INCENTIVE_REWARD
 * incentives, notes carry their author, and a student outside the class is a failure.
 */
class BehaviorPointsTest {
    @get:Rule
    val backend = StubBackend()

    private fun api(email: String, password: String): BehaviorApi = runBlocking {
        val token = backend.api(AuthApi::class.java).login(LoginUserDTO(email, password)).body()!!
        backend.api(BehaviorApi::class.java, "", backend.bearer(token.accessToken!!))
    }

    @Test
    fun overviewRewardsAndNotesOfTheStudent() = runBlocking {
        val api = api("grace.parker@example.org", "parent-pass-1")

        val overview = FetchStudentOverviewUseCase(ClassesRemoteDataSource(api)).invoke("room-12", "u-student-1")
                as FetchStudentOverviewUseCase.StudentOverviewResult.StudentOverviewSuccess
        assertEquals(3, overview.student.balance)
        assertEquals(3, overview.student.incentives.size)

        val rewards = FetchClassRewardsUseCase(ClassesRemoteDataSource(api)).invoke("room-12")
                as FetchClassRewardsUseCase.ClassRewardsResult.ClassRewardsSuccess
        assertEquals(listOf("Homework pass" to 5), rewards.rewards.map { it.title to it.budgetCost })

        val notes = FetchStudentNotesUseCase(ClassesRemoteDataSource(api)).invoke("room-12", "u-student-1")
                as FetchStudentNotesUseCase.StudentNotesResult.StudentNotesSuccess
        assertEquals("u-teacher-1", notes.notes.single().author.userId)
    }

    @Test
    fun aStudentOutsideTheClassIsAFailure() = runBlocking {
        val api = api("sam.parker@example.org", "student-pass-1")

        val result = FetchStudentOverviewUseCase(ClassesRemoteDataSource(api)).invoke("room-12", "u-student-2")

        assertTrue(result is FetchStudentOverviewUseCase.StudentOverviewResult.StudentOverviewFailure)
        assertEquals(404, (result as FetchStudentOverviewUseCase.StudentOverviewResult.StudentOverviewFailure).code)
    }

    @Test
    fun aRewardWhoseValueChangedIsRebound() {
        // A reward whose point value changed on the server (same id and name) is shown again.
        val reward = RedeemableRewardUI(id = "rw-1", name = "Homework pass", value = 5)
        assertFalse(RedeemableRewardAdapter.DIFF_CALLBACK.areContentsTheSame(reward, reward.copy(value = 8)))
    }
}
