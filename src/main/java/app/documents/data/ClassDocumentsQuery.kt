/*
 * Chooses which documents load a folder id starts.
 */
package app.documents.data

/**
 * The content of one folder of a class's materials; the class is the section the API paths name,
 * so the folder is read as any other folder. A non-numeric id reads the class's top level.
 */
class ClassDocumentsQuery(repository: DocumentsRepository, folderId: String) {
    /**
     * "12" reads folder 12, while "0", "-3" or "abc" read the top level.
     */
    val flow = folderId.toLongOrNull()?.takeIf { it > 0L }
        ?.let { repository.getFolders(it) }
        ?: repository.getDocuments()
}
