/*
 * Builds a cold flow that makes one or two repository calls per collection and emits exactly one
 * FileInfoResult; exceptions from the calls become Error rather than reaching the collector.
 */
package app.documents.domain

import app.documents.data.FileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Fetches the details of a file (inodes/{id}/info.json; for a folder then directories/{id}.json,
 * which counts its items) as one result: Success with the file, or Error with the reason (HTTP
 * error or failed call).
 */
class GetFileInfoUseCase(private val repository: FileRepository, private val parser: DocumentParser) {

    operator fun invoke(fileId: String): Flow<FileInfoResult> = flow {
        val result = try {
            val node = repository.getFileInfo(fileId)
            // A failed or non-folder first answer is kept as it is, so its own status is what gets
            // reported.
            val response = if (node.body()?.isFolder == true) repository.getDirectoryInfo(fileId) else node
            val body = response.body()
            if (response.isSuccessful && body != null) {
                FileInfoResult.Success(parser.parse(body))
            } else {
                // For example, a 404 gives Error("HTTP 404"), and a 200 with no body also lands
                // here as "HTTP 200".
                FileInfoResult.Error("HTTP ${response.code()}")
            }
        } catch (e: Exception) {
            FileInfoResult.Error(e.message ?: e.javaClass.simpleName)
        }
        emit(result)
    }
}
