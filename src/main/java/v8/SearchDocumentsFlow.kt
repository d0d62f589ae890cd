/*
 * Keeps the kind of each search state while swapping its data for a folder model, so the screen
 * can show progress, results or an error over one folder.
 */
package v8

import app.core.State
import app.documents.data.DocumentsRepository
import app.documents.ui.DocumentsMapper
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The documents whose name matches the query, as the temporary search folder (id -2), in the
 * state the search is in.
 */
class SearchDocumentsFlow(repository: DocumentsRepository, query: String) {
    /**
     * Unlike the browsing paths, loading states pass through; the folder is mapped from every
     * state's data.
     */
    val flow: Flow<State<DocumentsFolderUI>> = repository.searchDocuments(query).map { state ->
        val folder = DocumentsMapper.toFolderUI(state.data)
        // There is no else branch, so every State subtype is covered; an error keeps its message
        // and code.
        when (state) {
            is State.StateSuccess -> State.StateSuccess(folder)
            is State.StateError -> State.StateError(folder, state.message, state.errorCode)
            is State.StateLoading -> State.StateLoading(folder)
        }
    }
}
