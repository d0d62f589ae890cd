/*
 * Declares the Retrofit calls for a class's behavior data: incentives for one student, incentives
 * for the whole class, and notes for one student. Each is a suspend function returning the raw
 * Response, so callers check the status and the nullable body themselves.
 */
package behavior.api

import behavior.data.ClassIncentivesResponse
import behavior.data.StudentIncentivesResponse
import behavior.data.StudentNotesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface BehaviorApi {
    @GET("v1/classes/{classId}/behaviors/{studentUserId}/incentives")
    suspend fun getStudentIncentives(
        @Path("classId") classId: String,
        @Path("studentUserId") studentUserId: String
    ): Response<StudentIncentivesResponse>

    /**
     * Has no student segment, unlike the two per-student calls, so it returns class-wide
     * incentives.
     */
    @GET("v1/classes/{classId}/behaviors/incentives")
    suspend fun getClassIncentives(
        @Path("classId") classId: String
    ): Response<ClassIncentivesResponse>

    @GET("v1/classes/{classId}/behaviors/{studentUserId}/notes")
    suspend fun getStudentNotes(
        @Path("classId") classId: String,
        @Path("studentUserId") studentUserId: String
    ): Response<StudentNotesResponse>
}
