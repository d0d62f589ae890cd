package app.di.repositories

import app.core.State
import app.domain.resource.getResource
import app.submission.remote.AssignmentDTO
import app.submission.remote.SubmitAssignmentApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Reads one assignment, with the signed-in student's submission, from the rooms API. */
class AssignmentsRepository(private val api: SubmitAssignmentApi) {

    fun getAssignment(assignmentId: String): Flow<State<AssignmentDTO?>> = flow {
        emit(State.StateLoading(null))
        emit(getResource { api.getAssignment(assignmentId) })
    }
}
