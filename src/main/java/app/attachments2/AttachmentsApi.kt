/*
 * Declares the Retrofit calls for attachments: creating an attachment record under a section,
 * sending raw bytes with PUT to a given URL, and deleting attachments under a section by an id
 * query. Each call suspends and returns the raw Response.
 */
package app.attachments2

import app.network.attachment.CreateAttachmentRequestDto
import app.network.attachment.CreateAttachmentResponseDto
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AttachmentsApi {
    @POST("v1/{sectionName}/attachments")
    suspend fun createAttachment(
        @Path("sectionName") sectionName: String,
        @Body requestBody: CreateAttachmentRequestDto
    ): Response<CreateAttachmentResponseDto>

    @PUT
    suspend fun uploadToUrl(
        @Url url: String,
        @Body requestBody: RequestBody
    ): Response<Void>

    @DELETE("v1/{sectionName}/attachments")
    suspend fun deleteAttachment(
        @Path("sectionName") sectionName: String,
        @Query("attachment_ids") attachmentIds: String
    ): Response<Void>
}
