/*
 * Gson shapes for the assessment endpoints: questions with saved answers, submission status,
 * graded results, and the answers body the app posts. Every response field may be null, since the
 * server may leave any key out. The request classes require ids and choice lists up front, leaving
 * only text_answer nullable. Both reads reuse QuestionDTO, and each graded entry wraps one with
 * its points, feedback and reviewer.
 */
package assessmentmodels

import com.google.gson.annotations.SerializedName

/** `v1/assessments/{assessment_id}/questions`: the questions with the student's saved answers. */
data class QuestionsResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("questions") val questions: List<QuestionDTO>?
)

/**
 * One question. In the questions call the choices carry `selected` (the saved answer); in the
 * results call they also carry `correct`.
 */
data class QuestionDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("position") val position: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("max_points") val maxPoints: Double?,
    @SerializedName("char_limit") val charLimit: Int?,
    @SerializedName("required") val required: Boolean?,
    @SerializedName("text_answer") val textAnswer: String?,
    @SerializedName("choices") val choices: List<ChoiceDTO>?
)

/**
 * A choice as both reads return it. A null selected or correct means the key was absent, which is
 * distinct from false.
 */
data class ChoiceDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("selected") val selected: Boolean?,
    @SerializedName("correct") val correct: Boolean?
)

/** `v1/assessments/{assessment_id}/student_submission`: where the student is with it. */
data class StudentSubmissionResponse(
    @SerializedName("assessment_id") val assessmentId: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("submitted_at") val submittedAt: String?
)

/** `v1/assessments/{assessment_id}/student_results`: the graded questions. */
data class StudentResultsResponse(
    @SerializedName("assessment_id") val assessmentId: String?,
    @SerializedName("points") val points: Double?,
    @SerializedName("max_points") val maxPoints: Double?,
    @SerializedName("question_count") val questionCount: Int?,
    @SerializedName("questions") val questions: List<QuestionResultDTO>?
)

/**
 * One graded entry: the question with its choices, the points it got, the answer text, and the
 * reviewer with feedback; any part may be null.
 */
data class QuestionResultDTO(
    @SerializedName("question") val question: QuestionDTO?,
    @SerializedName("points_given") val pointsGiven: Double?,
    @SerializedName("auto_graded") val autoGraded: Boolean?,
    @SerializedName("answer_text") val answerText: String?,
    @SerializedName("feedback") val feedback: String?,
    @SerializedName("reviewer") val reviewer: ReviewerDTO?
)

/**
 * Reads the reviewer's id from user_id or, when that key is missing, from id. If both keys appear,
 * the one later in the JSON wins.
 */
data class ReviewerDTO(
    @SerializedName(value = "user_id", alternate = ["id"]) val id: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("avatar_url") val avatarUrl: String?
)

/** Body of `POST v1/assessments/{assessment_id}/answers`; is_complete submits the assessment. */
data class AnswersRequest(
    @SerializedName("is_complete") val isComplete: Boolean,
    @SerializedName("questions") val questions: List<AnswerDTO>
)

/**
 * One answer to post: the question id, the chosen choice ids (possibly an empty list) and the
 * text, which may be null.
 */
data class AnswerDTO(
    @SerializedName("id") val id: String,
    @SerializedName("choices") val choices: List<ChoiceIdDTO>,
    @SerializedName("text_answer") val textAnswer: String?
)

/**
 * Only the id of a chosen choice goes back to the server.
 */
data class ChoiceIdDTO(@SerializedName("id") val id: String)
