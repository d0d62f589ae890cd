/*
 * Holds the state of a document details screen: a view state and the file details, both kept as
 * MutableStateFlows, with the details also exposed as LiveData. fetchDocumentFileInfo passes the
 * work to DocumentInfoLambda, which writes viewState and fileInfo directly, so both flows are
 * public and mutable.
 */
package app.documents.ui2

import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.documents.domain.GetFileInfoUseCase
import app.documents.ui.DocumentsMapper
import app.helpers.NavigationViewModel
import com.branelor.core_ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentUI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

class DocumentDetailsViewModel(
    val getFileInfo: GetFileInfoUseCase,
    val mapper: DocumentsMapper,
    val dispatcher: CoroutineDispatcher
) : NavigationViewModel() {


    val viewState = MutableStateFlow(ViewState())
        .apply {
            asLiveData().distinctUntilChanged()
        }

    /**
     * Starts as a default DocumentsFileUI so observers get a non-null value before any fetch
     * completes.
     */
    val fileInfo = MutableStateFlow<DocumentUI>(DocumentsFileUI())

    /**
     * Mirrors fileInfo for observers, with each new value of the flow reaching them as a LiveData
     * update.
     */
    val fileInfoLiveData = fileInfo.asLiveData()

    /** The details shown: the file of the arguments until the fetched ones arrive. */
    val fileInfoFlow = fileInfoLiveData

    /** Fetches the file's details (see DocumentInfoLambda) on the view model's dispatcher. */
    fun fetchDocumentFileInfo(fileId: String) {
        viewModelScope.launch(dispatcher) { DocumentInfoLambda(this@DocumentDetailsViewModel, fileId)() }
    }
}
