/*
 * Fetches the class summary once per call and turns it into a sealed success or failure, so
 * callers branch on the type instead of catching network errors.
 */
package domain

import app.classes.source.ClassesDataSource
import behavior.data.ClassIncentive
import java.io.IOException

/** The class's redeemable rewards: its incentives of type INCENTIVE_REWARD. */
class FetchClassRewardsUseCase(private val dataSource: ClassesDataSource) {

    sealed class ClassRewardsResult {
        data class ClassRewardsSuccess(val rewards: List<ClassIncentive>) : ClassRewardsResult()
        data class ClassRewardsFailure(val code: Int) : ClassRewardsResult()
    }

    suspend operator fun invoke(classId: String): ClassRewardsResult = try {
        val response = dataSource.fetchClassSummary(classId)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            // The type check is exact and case-sensitive; a missing incentives list gives an empty
            // success.
            ClassRewardsResult.ClassRewardsSuccess(body.incentives.orEmpty().filter { it.type == REWARD })
        } else {
            ClassRewardsResult.ClassRewardsFailure(response.code())
        }
    } catch (e: IOException) {
        // -1 marks a network failure that has no HTTP status; other exceptions are not caught.
        ClassRewardsResult.ClassRewardsFailure(-1)
    }

    companion object {
        const val REWARD = "INCENTIVE_REWARD"
    }
}
