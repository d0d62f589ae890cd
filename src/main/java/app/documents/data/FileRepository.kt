/*
 * Passes file and folder detail requests straight to FileInfoApi and returns the raw Retrofit
 * Response, leaving status and body checks to the caller.
 */
package app.documents.data

import app.network.documents.FileInfoApi
import documents.DirectoryInfoResponse
import documents.FileInfoResponse
import retrofit2.Response

/** The documents host's file details (inodes/{id}/info.json) and folder details (directories/{id}.json). */
class FileRepository(private val api: FileInfoApi) {

    suspend fun getFileInfo(fileId: String): Response<FileInfoResponse> = api.getFileInfo(fileId)

    /**
     * GetFileInfoUseCase calls this with the same id after getFileInfo reports a folder.
     */
    suspend fun getDirectoryInfo(folderId: String): Response<DirectoryInfoResponse> = api.getDirectoryInfo(folderId)
}
