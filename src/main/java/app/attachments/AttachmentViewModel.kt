package app.attachments

import app.core.DateParser
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attachments.mapping.AttachmentMapper
import app.attachments2.AttachmentsRepository
import app.files.FileType
import app.helpers.NavigationViewModel
import app.imageedit.ImageEdit
import app.network.attachment.CreateAttachmentRequestDTO
import androidx.lifecycle.LiveData
import com.branelor.agwsria.R
import com.branelor.attachments.provider.domain.Attachment
import java.io.InputStream
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AttachmentViewModel(
    val repository: AttachmentsRepository,
    val mapper: AttachmentMapper,
) : NavigationViewModel() {
    val attachments = MutableLiveData<ArrayList<Attachment>>()
    private val mutableAttachment = MutableLiveData<Attachment>()
    val attachment = mutableAttachment
    val limitReached = MutableLiveData(false)
    private val limitReachedLive = limitReached
    var imageCount = 0
    var documentCount = 0
    val imageCountMatched = MutableLiveData(false)
    val imageCountMatchedLive = imageCountMatched
    val documentCountMatched = MutableLiveData(false)
    val documentCountMatchedLive = documentCountMatched
    val links = MutableLiveData(ArrayList<Link>())
    val link = MutableLiveData<Link>()
    val linkLive = link
    val maxLinksReached = MutableLiveData(false)
    val maxLinksReachedLive = maxLinksReached
    val folderId = MutableLiveData<String>()
    val errorMessageRes = MutableLiveData<Int>()
    val errorMessageResLive = errorMessageRes
    val successMessageRes = MutableLiveData<Int>()
    val successMessageResLive = successMessageRes
    val loading = MutableLiveData<Boolean>()
    val loadingLive = loading
    val linksAdded = MutableLiveData(false)
    val linksAddedLive = linksAdded
    val enabled = MutableLiveData(true)
    val enabledLive = enabled
    val checking = MutableLiveData(false)
    val checkingLive = checking
    val events = MutableLiveData<Any>()

    /** The section the attachment is created under (for example "assignments"). */
    val sectionName = MutableLiveData<String>()

    /** One-off requests to the sheet, such as hiding the keyboard. */
    val uiAction = MutableLiveData<UiAction>()

    /** The attachment created and uploaded last. */
    val selectedAttachment: LiveData<Attachment> = mutableAttachment

    /** The link added last. */
    val selectedLink: LiveData<Link> = link

    /** Whether the sheet may be dismissed; false while an upload runs. */
    val cancelable = MutableLiveData(true)

    /** True once an upload has finished. */
    val uploadFinished = MutableLiveData(false)

    /** Asks the sheet to close. */
    val closeEvent = MutableLiveData<Any>()

    /** How far the running upload is. */
    val uploadProgress = MutableLiveData<Any>()

    /** The sheet's title once an upload ends: the file name of the attachment uploaded last. */
    val label: String
        get() = attachment.value?.fileName.orEmpty()

    /**
     * Appends only while the list holds fewer than 10 links; the flag is recomputed afterwards so
     * adding the tenth link sets maxLinksReached to true at once.
     */
    fun addLink(newLink: Link) {
        if (!updateMaxLinksReached(links.value)) {
            links.value?.add(newLink)
            link.value = newLink
            linksAdded.value = true
        }
        updateMaxLinksReached(links.value)
    }

    fun uploadAttachment(
        stream: InputStream?,
        mimeType: String?,
        attachment: Any,
        fileName: String
    ) {
        // Any other attachment type is ignored, so nothing is uploaded and no loading or error
        // state changes.
        when (attachment) {
            is ImageEdit -> {
                val imageDescription = attachment.imageDescription
                // A missing folder id is sent as an empty string; the MIME type in the request
                // comes from the file name, while the caller's mimeType goes to the collector.
                val uploadFlow = repository.uploadAttachment(
                    sectionName.value ?: folderId.value ?: "", CreateAttachmentRequestDTO(
                        fileName, mimeTypeOf(fileName), imageDescription
                    )
                )
                val flowCollector = uploadFlowCollector(this, stream, fileName, mimeType)
                uploadFlow.onEach(flowCollector).launchIn(viewModelScope)
            }
            is VideoAttachment -> viewModelScope.launch(
                block = videoUploader(this, stream, fileName, mimeType)
            )
            is DocumentAttachment -> viewModelScope.launch(
                block = documentUploader(this, stream, fileName, mimeType)
            )
        }
    }

    /**
     * A null list never matches a positive count because null compared with an Int is false.
     */
    fun validateCounts(list: ArrayList<Attachment>?) {
        if (DateParser.isPositive(imageCount)) imageCountMatched.value =
            list?.filter { FileType.fromMimeType(it.mime_type) == FileType.IMAGE }?.size == imageCount
        if (DateParser.isPositive(documentCount)) documentCountMatched.value =
            list?.filter {
                // every file type except those at ordinals 5 and 7 counts here
                val ordinal = FileType.fromMimeType(it.mime_type).ordinal
                ordinal != 5 && ordinal != 7
            }?.size == documentCount
        // The limit is 10 attachments in total, whatever their type; a null list counts as zero.
        if (DateParser.isPositive(imageCount) && DateParser.isPositive(documentCount)) limitReached.value =
            (list?.size ?: 0) >= 10
    }

    /**
     * Returns whether the list already holds at least 10 links and publishes the same value; a
     * null list counts as zero.
     */
    fun updateMaxLinksReached(list: ArrayList<Link>?) =
        ((list?.size ?: 0) >= 10).also {
            maxLinksReached.value = it
        }

    companion object {
        fun showError(it: AttachmentViewModel) {
            // postValue is used so these can be called from a background coroutine as well as the
            // main thread.
            it.loadingLive.postValue(false)
            it.errorMessageResLive.postValue(R.string.error_message)
        }

        fun showSuccess(it: AttachmentViewModel) {
            it.loadingLive.postValue(false)
            it.successMessageResLive.postValue(R.string.success_message)
        }

        /**
         * Takes the text after the last dot; without a dot the whole name is looked up.
         * "report.pdf" looks up "pdf", and an unknown extension falls back to
         * "application/octet-stream".
         */
        fun mimeTypeOf(fileName: String) =
            fileName.substring(
                fileName.lastIndexOf('.') + 1
            ).let { extension ->
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            } ?: "application/octet-stream"
    }
}
