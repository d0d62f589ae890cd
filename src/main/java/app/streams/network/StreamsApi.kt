/*
 * Retrofit declarations for the class stream; both calls return the raw Response, so HTTP errors
 * arrive as unsuccessful responses, not exceptions.
 */
package app.streams.network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The class stream on the rooms API: pages of posts (token-paged) and a post translated into a
 * language. A page is asked either by status filter ("FILTER_PUBLISHED") or by stream type
 * ("STREAM_TYPE_ANNOUNCEMENT", "STREAM_TYPE_UNSPECIFIED" for every type).
 */
interface StreamsApi {
    /**
     * Retrofit leaves out a query parameter whose value is null, so passing only filter or only
     * type sends just that one.
     */
    @GET("v1/classes/{class_id}/streams")
    suspend fun getStreams(
        @Path("class_id") classId: String,
        @Query("page_token") pageToken: String?,
        @Query("page_size") pageSize: Int,
        @Query("filter") filter: String?,
        @Query("type") type: String?
    ): Response<StreamResponse>

    @GET("v1/streams/{stream_id}/translate")
    suspend fun translatePost(
        @Path("stream_id") streamId: String,
        @Query("type") type: String,
        @Query("lang") language: String
    ): Response<PostTranslation>
}
