/*
 * Holds no state: toState passes the suspend call, not yet invoked, to getResource and returns
 * whatever state that yields.
 */
package threads

import app.core.State
import app.domain.resource.getResource
import app.submission.remote.AssignmentDTO
import retrofit2.Response

/**
 * Turns the rooms API's answer for an assignment into the assignments repository's state: Success
 * with the assignment, or Error with the server's message and code (99999 when no answer came).
 */
class ThreadsFactory {

    suspend fun toState(call: suspend () -> Response<AssignmentDTO>): State<AssignmentDTO?> = getResource(call)
}
