package app.rooms.messages

import app.core.State

// Receives the result of removing an image attachment; neither outcome triggers further work.
class RemoveImageAttachmentContinuation : suspend (State<*>) -> Unit {

    /**
     * Both branches only read the payload; success and error end here with no state change.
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
