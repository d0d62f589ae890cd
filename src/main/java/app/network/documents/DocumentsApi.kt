/*
 * Retrofit suspend calls for documents: search, the section listing, a folder listing, update and
 * delete. Each call returns the raw Response, so callers check the status before reading the body.
 * Retrofit substitutes only the {…} segments from @Path arguments; the bracketed segments are not
 * Retrofit parameters.
 */
package app.network.documents

import documents.DocumentChangeDTO
import documents.DocumentDTO
import documents.DocumentSearchResponse
import documents.DocumentsResponse
import documents.FolderDocumentsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DocumentsApi {

    /**
     * Retrofit URL-encodes the query value before it sends it as q.
     */
    @GET("v2/s/[section_id]/documents/search")
    suspend fun searchDocuments(@Query("q") query: String): Response<DocumentSearchResponse>

    @GET("v1/o/[school_id]/s/[section_id]/documents.json")
    suspend fun getDocuments(): Response<DocumentsResponse>

    @GET("v1/o/[school_id]/s/[school_id]/documents/{folder_id}.json")
    suspend fun getFolderDocuments(
        @Path("folder_id") folder_id: Long?
    ): Response<FolderDocumentsResponse>

    /** Renames or moves a document (the actions sheet's rename and move). */
    @PUT("v1/o/[school_id]/s/[section_id]/documents/{document_id}.json")
    suspend fun updateDocument(
        @Path("document_id") id: Long,
        @Body change: DocumentChangeDTO
    ): Response<DocumentDTO>

    /** Deletes a document (a folder with what it holds). */
    @DELETE("v1/o/[school_id]/s/[section_id]/documents/{document_id}.json")
    suspend fun deleteDocument(@Path("document_id") id: Long): Response<Unit>
}
