package app.rooms.messages

import app.core.State
import app.core.State.StateError
import app.core.State.StateSuccess

// Receives the result of removing an image attachment; neither outcome triggers further work.
class RemoveImageAttachmentContinuation : suspend (State<*>) -> Unit {

    /**
     * Both branches only read the payload; success and error end here with no state change.
     */
    override suspend fun invoke(result: State<*>) {
        if (result is StateSuccess) {
            result.data
        }
        if (result is StateError) {
            result.data
        }
    }

}
