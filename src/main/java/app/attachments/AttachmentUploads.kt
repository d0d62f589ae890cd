/*
 * Uploads a picked file as a new attachment in two network steps and reports each step through
 * AttachmentViewModel's LiveData. documentUploader, which videoUploader delegates to, asks the
 * repository to create the attachment record and passes each emitted state to the collector built
 * by uploadFlowCollector. When the record is created, that collector copies the stream to a temp
 * file and uploads it to the returned presigned url. It then appends the mapped attachment to the
 * view model's list and marks the upload finished. Every failure path goes through failUpload,
 * which allows cancelling again and shows the error.
 */
package app.attachments

import app.attachments.mapping.toAttachment
import app.core.State
import app.network.attachment.CreateAttachmentRequestDto
import app.network.attachment.CreateAttachmentResponseDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream

/**
 * Follows the creation of an attachment: once the backend answers with its presigned url, the
 * picked file's bytes are uploaded there, then the attachment is published as selected. A null
 * stream or a failed step shows the error and lets the sheet be dismissed again.
 */
fun uploadFlowCollector(
    viewModel: AttachmentViewModel,
    stream: InputStream?,
    fileName: String,
    mimeType: String?
): suspend (State<CreateAttachmentResponseDto?>) -> Unit = { state ->
    when (state) {
        is State.StateLoading -> {
            // While loading, cancelling is turned off so the sheet cannot be dismissed during the
            // create call and upload, and progress restarts at 0.
            viewModel.loading.value = true
            viewModel.cancelable.value = false
            viewModel.uploadProgress.value = Progress(0)
        }
        is State.StateError -> failUpload(viewModel)
        is State.StateSuccess -> {
            val created = state.data
            val presignedUrl = created?.presigned_url
            // A missing stream, an empty response or a blank presigned url cannot be uploaded, so
            // each of these is handled as a failure.
            if (stream == null || created == null || presignedUrl.isNullOrEmpty()) {
                failUpload(viewModel)
            } else {
                // The copy blocks on the stream, so it runs on the IO dispatcher. copyToTempFile
                // closes the stream whether or not the copy succeeds.
                val file = withContext(Dispatchers.IO) { copyToTempFile(stream, fileName) }
                // Progress moves in three fixed steps: 0 on loading, 50 once the local copy
                // exists, 100 after the upload.
                viewModel.uploadProgress.value = Progress(50)
                viewModel.repository.uploadFileToAWS(file, presignedUrl, mimeType).collect { upload ->
                    when (upload) {
                        is State.StateLoading -> Unit
                        is State.StateError -> failUpload(viewModel)
                        is State.StateSuccess -> {
                            val attachment = created.toAttachment()
                            viewModel.uploadProgress.value = Progress(100)
                            // A null list is replaced by a new ArrayList before the add. Assigning
                            // the list back to value makes LiveData notify its observers even
                            // though it is the same list object.
                            viewModel.attachments.value = (viewModel.attachments.value ?: ArrayList()).apply { add(attachment) }
                            viewModel.attachment.value = attachment
                            // Counts are checked again against the list that now includes the new
                            // attachment.
                            viewModel.validateCounts(viewModel.attachments.value)
                            viewModel.cancelable.value = true
                            viewModel.uploadFinished.value = true
                            AttachmentViewModel.showSuccess(viewModel)
                        }
                    }
                }
                // This runs only after the upload flow has completed, so the temp file exists for
                // the whole upload.
                file.delete()
            }
        }
    }
}

/** Creates a video attachment and uploads the picked video. */
fun videoUploader(
    viewModel: AttachmentViewModel,
    stream: InputStream?,
    fileName: String,
    mimeType: String?
): suspend CoroutineScope.() -> Unit = documentUploader(viewModel, stream, fileName, mimeType)

/** Creates a document attachment (MIME type from the file name) and uploads the picked file. */
fun documentUploader(
    viewModel: AttachmentViewModel,
    stream: InputStream?,
    fileName: String,
    mimeType: String?
): suspend CoroutineScope.() -> Unit = {
    val collector = uploadFlowCollector(viewModel, stream, fileName, mimeType)
    viewModel.repository.uploadAttachment(
        viewModel.sectionName.value ?: viewModel.folderId.value ?: "",
        CreateAttachmentRequestDto(fileName, AttachmentViewModel.mimeTypeOf(fileName), "")
    ).collect { collector(it) }
}

/**
 * This is the shared failure path for both the create step and the upload step. The function
 * itself does not change loading or progress.
 */
private fun failUpload(viewModel: AttachmentViewModel) {
    viewModel.cancelable.value = true
    AttachmentViewModel.showError(viewModel)
}

private fun copyToTempFile(stream: InputStream, fileName: String): File {
    // Only the part of the name after its last slash is used as the suffix. For example,
    // "docs/report.pdf" gives a temp file named like "upload<digits>-report.pdf", so the suffix
    // contains no path separators.
    val file = File.createTempFile("upload", "-" + fileName.substringAfterLast('/'))
    // use closes both streams even if copyTo throws. The input stream is consumed and closed here,
    // so the caller cannot read it again.
    stream.use { input -> file.outputStream().use { input.copyTo(it) } }
    return file
}
