/*
 * Wraps AttachmentsApi calls in cold flows of State values. Creating and uploading emit a loading
 * state, then the State from getResource, and run on Dispatchers.IO. Deleting emits a single
 * success or error with no loading state and runs on the collector's dispatcher. Nothing is sent
 * until a flow is collected, and each collection sends its request again.
 */
package app.attachments2

import app.core.DateParser
import app.core.State
import app.domain.resource.getResource
import app.network.attachment.CreateAttachmentRequestDto
import app.network.attachment.CreateAttachmentResponseDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class AttachmentsRepository(
    private val api: AttachmentsApi,
) {

    fun deleteAttachment(
        sectionName: String,
        attachmentIds: List<String>
    ): Flow<State<Any>> {
        return flow {
            // The result is ignored; the request is sent even for an empty list.
            attachmentIds.isEmpty()
            val result = api.deleteAttachment(
                sectionName = sectionName,
                attachmentIds = attachmentIds.toString()
            )
            // Only one of the two branches below emits, so the flow ends after one value.
            if (result.isSuccessful) {
                val response = result.body()
                emit(State.StateSuccess(Any()))
            }
            // For a failed response, the raw message and HTTP code go into the error.
            if (!result.isSuccessful) {
                val response = result.body()
                val error = result.raw()
                emit(
                    State.StateError(
                        Any(),
                        error.message.orEmpty(),
                        DateParser.orZero(error.code)
                    )
                )
            }
        }
    }

    // /v1/{sectionName}/attachments
    fun uploadAttachment(
        sectionName: String,
        request: CreateAttachmentRequestDto
    ): Flow<State<CreateAttachmentResponseDto?>> {
        return flow<State<CreateAttachmentResponseDto?>> {
            emit(State.StateLoading(null))
            val response = getResource {
                api.createAttachment(
                    sectionName = sectionName,
                    requestBody = request
                )
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    // Uploads the file with a PUT request to the given url.
    fun uploadFileToAWS(
        file: File,
        url: String,
        mimeType: String?
    ): Flow<State<out Any?>> {
        return flow {
            emit(State.StateLoading(Any()))
            val response = getResource {
                // toMediaTypeOrNull gives null for a string it cannot parse, so both a missing and
                // a malformed mimeType send the file with no content type.
                val uType = if (mimeType != null) mimeType.toMediaTypeOrNull() else null
                // The body reads the file only when the request is written, not at this point.
                val body = file.asRequestBody(contentType = uType)
                api.uploadToUrl(url, body)
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }
}
