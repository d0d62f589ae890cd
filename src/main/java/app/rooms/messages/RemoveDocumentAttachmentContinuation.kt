package app.rooms.messages

import app.core.State

// Receives the result of removing a document attachment; neither outcome triggers further work.
class RemoveDocumentAttachmentContinuation : suspend (State<*>) -> Unit {

    /**
     * Both branches only read the payload; success and error end here, so callers get no signal
     * either way.
     */
    override suspend fun invoke(result: State<*>) {
        if (result is State.Success) {
            result.data
        }
        if (result is State.Error) {
            result.data
        }
    }

}
