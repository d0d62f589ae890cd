/*
 * Declares the Retrofit calls behind the assignment screens. Each one is a suspend function that
 * returns the raw Response, so an HTTP error code comes back as a Response to inspect rather than
 * as a thrown exception.
 */
package app.submission.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import submissions.SubmissionHistoriesDTO
import submissions.UpdateSubmissionContentDTO

/**
 * The rooms API of one assignment and the student's submission of it: read the assignment (with
 * the submission), save the work, turn it in, and read the submission's history.
 */
interface SubmitAssignmentApi {

    @GET("v1/assignments/{assignment_id}")
    suspend fun getAssignment(@Path("assignment_id") assignmentId: String): Response<AssignmentDTO>

    /** Saves the submission's text and attachments; the server keeps it as a draft. */
    @POST("v1/assignments/{assignment_id}/submission")
    suspend fun updateSubmission(
        @Path("assignment_id") assignmentId: String,
        @Body body: UpdateSubmissionContentDTO
    ): Response<SubmissionDTO>

    /**
     * Sends no body; the assignment id in the path is all the server receives.
     */
    @POST("v1/assignments/{assignment_id}/submission/turn_in")
    suspend fun turnIn(@Path("assignment_id") assignmentId: String): Response<SubmissionDTO>

    /**
     * Keyed by the submission id, while the other three calls take the assignment id.
     */
    @GET("v1/submissions/{submission_id}/histories")
    suspend fun getSubmissionHistories(@Path("submission_id") submissionId: String): Response<SubmissionHistoriesDTO>
}
