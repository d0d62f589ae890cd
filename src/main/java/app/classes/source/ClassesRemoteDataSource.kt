/*
 * Implements ClassesDataSource by passing each call straight to BehaviorApi. The retrofit2
 * Response is returned unchanged, so status checks and error handling stay with the caller.
 */
package app.classes.source

import behavior.api.BehaviorApi
import behavior.data.ClassIncentivesResponse
import behavior.data.StudentIncentivesResponse
import behavior.data.StudentNotesResponse
import retrofit2.Response

/**
 * The behavior screens' data source over the rooms API's behavior endpoints: the class's
 * incentives, a student's awarded incentives and a student's notes.
 */
class ClassesRemoteDataSource(private val api: BehaviorApi) : ClassesDataSource {

    /**
     * Returns the class's incentives from getClassIncentives.
     */
    override suspend fun fetchClassSummary(classId: String): Response<ClassIncentivesResponse> =
        api.getClassIncentives(classId)

    /**
     * Returns one student's awarded incentives in the class.
     */
    override suspend fun fetchClassDetails(classId: String, studentId: String): Response<StudentIncentivesResponse> =
        api.getStudentIncentives(classId, studentId)

    /**
     * Returns one student's notes in the class from getStudentNotes.
     */
    override suspend fun fetchClassSchedules(classId: String, studentId: String): Response<StudentNotesResponse> =
        api.getStudentNotes(classId, studentId)
}
