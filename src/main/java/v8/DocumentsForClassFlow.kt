/*
 * Scopes the documents path to one class: ClassDocumentsQuery supplies that class's stream,
 * loading states are dropped, and each finished result becomes a fresh one-folder path.
 */
package v8

import app.core.State
import app.documents.data.ClassDocumentsQuery
import app.documents.data.DocumentsRepository
import app.documents.ui.DocumentsMapper
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * A class's materials (the class is the section in the API paths) as a new folder path holding
 * only its root folder; a failed load gives an empty root.
 */
class DocumentsForClassFlow(repository: DocumentsRepository, classId: String) {
    /**
     * Same filter and mapping as the all-documents path; only the source stream differs.
     */
    val flow: Flow<MutableList<DocumentsFolderUI>> = ClassDocumentsQuery(repository, classId).flow
        .filter { it !is State.StateLoading }
        .map { mutableListOf(DocumentsMapper.toFolderUI(it.data)) }
}
