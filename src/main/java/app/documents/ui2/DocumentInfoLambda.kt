/*
 * Runs one details fetch for a file id and writes progress, results and errors into the view
 * model's state flows while the use case's flow emits.
 */
package app.documents.ui2

import app.documents.domain.FileInfoResult
import app.helpers.ErrorLogger
import com.branelor.agwsria.R
import com.branelor.core_ui.ViewState
import kotlinx.coroutines.flow.collectLatest

class DocumentInfoLambda(
    private val viewModel: DocumentDetailsViewModel,
    val fileId: String
) {

    suspend operator fun invoke() {
        // Processing is set before collecting so the view shows progress until the first result
        // arrives.
        viewModel.viewState.value = ViewState(isProcessing = true)
        viewModel
            .getFileInfo(fileId)
            .collectLatest {
                if (it is FileInfoResult.Success) {
                    viewModel.viewState.value = ViewState(isProcessing = false)
                    viewModel.fileInfo.value = viewModel.mapper.toDetailsUI(it.file)
                } else if (it is FileInfoResult.Error) {
                    viewModel.viewState.value = ViewState(
                        isProcessing = false,
                        isError = true,
                        label = R.string.no_documents_error
                    )
                    ErrorLogger.log("Couldnt get Document :${fileId} info")
                }
            }
    }
}
