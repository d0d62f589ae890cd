package app.rooms.messages

import app.core.State
import app.core.State.StateError
import app.core.State.StateSuccess

// Receives the result of removing a document attachment; neither outcome triggers further work.
class RemoveDocumentAttachmentContinuation : suspend (State<*>) -> Unit {

    /**
     * Both branches only read the payload; success and error end here, so callers get no signal
     * either way.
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
