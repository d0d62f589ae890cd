/*
 * Turns the repository's documents stream into a folder path for the documents screen, skipping
 * loading states so only success and error results are mapped.
 */
package v8

import app.core.State
import app.documents.data.DocumentsRepository
import app.documents.ui.DocumentsMapper
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The school's top-level documents as a new folder path holding only the root folder (id -1);
 * a failed load gives an empty root.
 */
class AllDocumentsFlow(repository: DocumentsRepository) {
    /**
     * A new mutable list per emission, so the screen can push subfolders onto its own path.
     */
    val flow: Flow<MutableList<DocumentsFolderUI>> = repository.getDocuments()
        .filter { it !is State.StateLoading }
        .map { mutableListOf(DocumentsMapper.toFolderUI(it.data)) }
}
