package app.documents.data

import app.network.documents.FileInfoApi
import documents.FileInfoResponse
import retrofit2.Response

/** The documents host's file details (inodes/{id}/info.json). */
class FileRepository(private val api: FileInfoApi) {

    suspend fun getFileInfo(fileId: String): Response<FileInfoResponse> = api.getFileInfo(fileId)
}
