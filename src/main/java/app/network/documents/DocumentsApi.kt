package app.network.documents

import documents.DocumentSearchResponse
import documents.DocumentsResponse
import documents.FolderDocumentsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DocumentsApi {

    @GET("v2/s/[section_id]/documents/search")
    suspend fun searchDocuments(@Query("q") query: String): Response<DocumentSearchResponse>

    @GET("v1/o/[school_id]/s/[section_id]/documents.json")
    suspend fun getDocuments(): Response<DocumentsResponse>

    /**
     * The school id placeholder appears in both the school and section positions.
     */
    @GET("v1/o/[school_id]/s/[school_id]/documents/{folder_id}.json")
    suspend fun getFolderDocuments(
        @Path("folder_id") folder_id: Long?
    ): Response<FolderDocumentsResponse>
}
