/*
 * Exposes what repository.getFolders returns for one folder id, obtained once when the query is
 * constructed.
 */
package app.documents.data

/** The content of one folder of the school's documents. */
class FolderDocumentsQuery(repository: DocumentsRepository, folderId: Long) {
    val flow = repository.getFolders(folderId)
}
