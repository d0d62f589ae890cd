/*
 * Loads documents through DocumentsApi as flows of State, and passes the edit calls straight
 * through. Every load goes through load, which first emits Loading with an empty folder of the
 * right id. It then runs the call and emits either Success with the folder built from the body, or
 * Error with the same empty folder.
 */
package app.documents.data

import app.core.State
import app.documents.domain.DocumentFolder
import app.documents.domain.toFolder
import app.network.documents.DocumentsApi
import documents.DocumentChangeDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

/**
 * The documents of the selected school or class section (the API fills the section into its
 * paths): the top level, one folder's content, and a search over names; and the actions sheet's
 * rename, move and delete (their plain responses). Each load gives Loading
 * with an empty folder, then Success with the folder, or Error with the reason and the empty
 * folder.
 */
class DocumentsRepository(private val api: DocumentsApi) {

    fun getDocuments(): Flow<State<DocumentFolder>> = load(DocumentFolder(DocumentFolder.ROOT_ID)) {
        val response = api.getDocuments()
        // A missing body hands toFolder a null list.
        response to { response.body()?.documents.toFolder(DocumentFolder.ROOT_ID, null) }
    }

    fun getFolders(folderId: Long): Flow<State<DocumentFolder>> = load(DocumentFolder(folderId)) {
        val response = api.getFolderDocuments(folderId)
        response to {
            val body = response.body()
            // The folder's id and name come from the body when present, else the requested id and
            // no name.
            body?.documents.toFolder(body?.folder?.id ?: folderId, body?.folder?.name)
        }
    }

    fun searchDocuments(query: String): Flow<State<DocumentFolder>> =
        load(DocumentFolder(DocumentFolder.SEARCH_ID, query)) {
            val response = api.searchDocuments(query)
            // Search states carry SEARCH_ID and the query, both while loading and in the result.
            response to { response.body()?.documents.toFolder(DocumentFolder.SEARCH_ID, query) }
        }

    /** Renames a document. */
    suspend fun renameDocument(id: Long, name: String): Response<*> =
        api.updateDocument(id, DocumentChangeDTO(name = name))

    /** Moves a document into a folder (the top level for an id below 1). */
    suspend fun moveDocument(id: Long, folderId: Long): Response<*> =
        api.updateDocument(id, DocumentChangeDTO(parentId = folderId.coerceAtLeast(0L)))

    /** Deletes a document. */
    suspend fun deleteDocument(id: Long): Response<*> = api.deleteDocument(id)

    private fun load(
        empty: DocumentFolder,
        call: suspend () -> Pair<Response<*>, () -> DocumentFolder>
    ): Flow<State<DocumentFolder>> = flow {
        emit(State.StateLoading(empty))
        val result = try {
            // The folder builder is a lambda, so the body is only read after the response proved
            // successful.
            val (response, folder) = call()
            if (response.isSuccessful) {
                State.StateSuccess(folder())
            } else {
                // A 404 gives the message "HTTP 404" and the code 404.
                State.StateError(empty, "HTTP ${response.code()}", response.code())
            }
        } catch (e: Exception) {
            // Any exception, such as a failed network call, becomes Error; with no message, the
            // exception's simple class name is the reason.
            State.StateError(empty, e.message ?: e.javaClass.simpleName)
        }
        emit(result)
    }
}
