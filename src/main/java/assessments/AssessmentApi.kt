/*
 * Declares the Retrofit service for one assessment. Three GET calls read its questions, the
 * student's submission and the student's results, and one POST sends answers. Each call is a
 * suspend function that returns a Response, so the caller checks the HTTP status. The id fills the
 * {assessment_id} path segment.
 */
package assessments

import assessmentmodels.AnswersRequest
import assessmentmodels.QuestionsResponse
import assessmentmodels.StudentResultsResponse
import assessmentmodels.StudentSubmissionResponse
import retrofit2.http.POST as o_2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path

interface AssessmentApi {
    @GET(value = "v1/assessments/{assessment_id}/questions")
    suspend fun getQuestions(@Path("assessment_id") assessmentId: String): Response<QuestionsResponse>

    @GET(value = "v1/assessments/{assessment_id}/student_submission")
    suspend fun getStudentSubmission(@Path("assessment_id") assessmentId: String): Response<StudentSubmissionResponse>

    @GET(value = "v1/assessments/{assessment_id}/student_results")
    suspend fun getStudentResults(@Path("assessment_id") assessmentId: String): Response<StudentResultsResponse>

    /**
     * o_2 is Retrofit's POST under an import alias, and AnswersRequest goes as the request body.
     */
    @o_2(value = "v1/assessments/{assessment_id}/answers")
    suspend fun postAnswers(
        @Path("assessment_id") assessmentId: String,
        @Body body: AnswersRequest,
    ): Response<Any>
}
