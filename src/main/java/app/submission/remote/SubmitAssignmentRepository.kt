/*
 * Wraps the rooms API calls as State values. The two write calls return cold flows, so no request
 * goes out until something collects them, and every new collection sends the request again. The
 * history read is a single suspend call with no Loading step.
 */
package app.submission.remote

import app.core.State
import app.domain.resource.getResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import submissions.SubmissionHistoriesDTO
import submissions.UpdateSubmissionContentDTO

/**
 * Sends the student's work on an assignment: [saveSubmission] stores the text and attachment ids,
 * [turnIn] hands it in; [getHistories] reads what happened to a submission. Each flow emits
 * Loading, then the server's answer as Success or Error.
 */
class SubmitAssignmentRepository(private val api: SubmitAssignmentApi) {

    fun saveSubmission(assignmentId: String, body: UpdateSubmissionContentDTO): Flow<State<SubmissionDTO?>> = flow {
        emit(State.StateLoading(null))
        // getResource runs inside the flow builder, so the request executes in the collector's
        // coroutine context.
        emit(getResource { api.updateSubmission(assignmentId, body) })
    }

    fun turnIn(assignmentId: String): Flow<State<SubmissionDTO?>> = flow {
        emit(State.StateLoading(null))
        emit(getResource { api.turnIn(assignmentId) })
    }

    suspend fun getHistories(submissionId: String): State<SubmissionHistoriesDTO?> =
        getResource { api.getSubmissionHistories(submissionId) }
}
