/*
 * Wraps the stream API calls as cold flows: each collection makes one request and emits a loading
 * state, then one result state. Network failures (IOException) and non-success responses both
 * become error states, the latter with the HTTP message and code.
 */
package streams.data

import app.classes.remote.ClassesRepository
import app.core.State
import app.streams.network.PostTranslation
import app.streams.network.StreamResponse
import app.streams.network.StreamsApi
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The selected class's stream: pages of posts and post translations, through [StreamsApi]. Each
 * call is a flow that starts with Loading and ends with Success or Error. The class is the one
 * selected in [ClassesRepository] when the flow is collected.
 */
class StreamsRepository(
    private val api: StreamsApi,
    private val classesRepository: ClassesRepository
) {

    /**
     * One page of posts after [pageToken] (blank or null: the first page), either by status
     * [filter] or by stream [type].
     */
    fun getStreams(pageToken: String?, pageSize: Int, filter: String?, type: String?): Flow<State<StreamResponse>> = flow {
        emit(State.StateLoading(StreamResponse()))
        // Read when the flow runs, not when getStreams is called, so a flow collected later uses
        // the class selected then.
        val classId = classesRepository.selectedClassFlow.value.value.classRoomId
        emit(
            try {
                // A blank token is sent as null, so an empty string still asks for the first page.
                val response = api.getStreams(classId, pageToken?.takeIf { it.isNotBlank() }, pageSize, filter, type)
                val body = response.body()
                // A successful response with no body is still an error, carrying its own message
                // and code.
                if (response.isSuccessful && body != null) State.StateSuccess(body)
                else State.StateError(StreamResponse(), response.message(), response.code())
            } catch (e: IOException) {
                State.StateError(StreamResponse(), e.message.orEmpty())
            }
        )
    }

    /** The post [streamId] of [type] translated into the device's language. */
    fun translatePost(streamId: String, type: String): Flow<State<PostTranslation?>> = flow {
        emit(State.StateLoading(null))
        emit(
            try {
                // Sends the language code alone, for example fr for a fr_FR device, without the
                // country.
                val response = api.translatePost(streamId, type, Locale.getDefault().language)
                // Unlike getStreams, a successful response with a null body is a success holding
                // null.
                if (response.isSuccessful) State.StateSuccess(response.body())
                else State.StateError(null, response.message(), response.code())
            } catch (e: IOException) {
                State.StateError(null, e.message.orEmpty())
            }
        )
    }
}
