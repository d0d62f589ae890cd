/*
 * Declares three suspending calls that return raw Retrofit responses: a class's incentive summary
 * by class id, and a student's incentives and notes by class and student id.
 */
package app.classes.source

import behavior.data.ClassIncentivesResponse
import behavior.data.StudentNotesResponse
import behavior.data.StudentIncentivesResponse
import retrofit2.Response

interface ClassesDataSource {

    suspend fun fetchClassSummary(classId: String):Response<ClassIncentivesResponse>

    suspend fun fetchClassDetails(classId: String ,studentId: String):Response<StudentIncentivesResponse>

    suspend fun fetchClassSchedules(classId: String,studentId: String): Response<StudentNotesResponse>

}
