/*
 * Each collection of getAssignment emits a loading state with no data, then calls the assignment
 * API and emits whatever state the mapper makes of that call.
 */
package app.di.repositories

import app.core.State
import app.submission.remote.AssignmentDTO
import app.submission.remote.SubmitAssignmentApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import threads.ThreadsFactory

/** Reads one assignment, with the signed-in student's submission, from the rooms API. */
class AssignmentsRepository @JvmOverloads constructor(
    private val api: SubmitAssignmentApi,
    private val mapper: ThreadsFactory = ThreadsFactory()
) {

    fun getAssignment(assignmentId: String): Flow<State<AssignmentDTO?>> = flow {
        emit(State.StateLoading(null))
        emit(mapper.toState { api.getAssignment(assignmentId) })
    }
}
