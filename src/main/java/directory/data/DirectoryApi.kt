/*
 * Declares the Retrofit endpoints for paged directory listing and for directory search.
 */
package directory.data

import model.DirectoryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DirectoryApi {

    /**
     * When an argument is null, Retrofit leaves that query parameter out of the request.
     */
    @GET("v2/s/[section_id]/directories.json")
    suspend fun getDirectories(
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?,
    ): Response<DirectoryResponse>

    @GET("v2/s/[section_id]/directories/search")
    suspend fun searchDirectories(
        @Query("filter_id") filterId: Long?,
        @Query("q") searchText: String?,
    ): Response<DirectoryResponse>

}
