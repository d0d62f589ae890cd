/*
 * Fetches the class details for one student and unwraps the student object into a sealed success
 * or failure.
 */
package domain

import app.classes.source.ClassesDataSource
import java.io.IOException
import pbis.model.StudentOverview

/** A student's behavior overview in a class: profile, point balance and awarded incentives. */
class FetchStudentOverviewUseCase(private val dataSource: ClassesDataSource) {

    sealed class StudentOverviewResult {
        data class StudentOverviewSuccess(val student: StudentOverview) : StudentOverviewResult()
        data class StudentOverviewFailure(val code: Int) : StudentOverviewResult()
    }

    suspend operator fun invoke(classId: String, studentUserId: String): StudentOverviewResult = try {
        val response = dataSource.fetchClassDetails(classId, studentUserId)
        val student = response.body()?.student
        // Success also needs the body's student: a 200 response whose student is null comes back
        // as a failure with code 200.
        if (response.isSuccessful && student != null) {
            StudentOverviewResult.StudentOverviewSuccess(student)
        } else {
            StudentOverviewResult.StudentOverviewFailure(response.code())
        }
    } catch (e: IOException) {
        // -1 marks an I/O failure; only IOException is caught.
        StudentOverviewResult.StudentOverviewFailure(-1)
    }
}
