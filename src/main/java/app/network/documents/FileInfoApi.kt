/*
 * Retrofit suspend calls that fetch info for one file or one directory by its string id. Each call
 * returns the raw Response for the caller to check.
 */
package app.network.documents

import documents.DirectoryInfoResponse
import documents.FileInfoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface FileInfoApi {

    @GET("inodes/{file_id}/info.json")
    suspend fun getFileInfo(@Path("file_id") id: String): Response<FileInfoResponse>

    @GET("directories/{directory_id}.json")
    suspend fun getDirectoryInfo(@Path("directory_id") id: String): Response<DirectoryInfoResponse>
}
