/*
 * Wraps FormsApi calls as cold flows: each collection makes a new request, and getResource turns
 * the response into a State.
 */
package formdata

import app.core.State
import app.domain.resource.getResource
import formsapi.FormsApi
import formsfactory.FormsFactory
import formstate.FormSubmitState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The older (v1) forms: loads a section's form and sends a form's answers.
 */
class FormsRepository @JvmOverloads constructor(
    val api: FormsApi,
    private val formsFactory: FormsFactory = FormsFactory()
) {

    /** The form of the section [sectionId]; emits it once loaded, nothing when the call fails. */
    fun form(sectionId: String): Flow<FormSubmitState> = flow {
        val state = getResource { api.getForm(sectionId) }
        // A failed call, or a success with no data or no form, ends the flow without emitting.
        if (state is State.StateSuccess) state.data?.form?.let { emit(it) }
    }

    /**
     * Sends [body] to the form's address [url]: Loading first, then Success, or Error with the
     * server's message.
     */
    fun submit(url: String, body: Map<String, Any>): Flow<State<Any>> = flow {
        // Loading carries a throwaway Any(), so collectors act on the state's type, not its
        // payload.
        emit(State.StateLoading(Any()))
        // The server's payload is dropped: success reports Unit, and an error keeps only its
        // message and code.
        when (val state = getResource { api.submitForm(url, body) }) {
            is State.StateSuccess -> emit(State.StateSuccess<Any>(Unit))
            is State.StateError -> emit(State.StateError<Any>(Unit, state.message, state.errorCode))
            is State.StateLoading -> Unit
        }
    }

    /** Sends the answers [properties] (each field's key to its value) to the form's address [url]. */
    fun submitAnswers(url: String, properties: Map<String, Any>): Flow<State<Any>> = submit(url, formsFactory.body(properties))
}
