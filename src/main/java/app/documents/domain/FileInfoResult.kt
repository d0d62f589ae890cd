/*
 * GetFileInfoUseCase emits exactly one of these two cases per collection.
 */
package app.documents.domain

import com.branelor.materials.documents.provider.domain.DocumentsFile

/** The outcome of asking for one file's details. */
sealed class FileInfoResult {
    data class Success(val file: DocumentsFile) : FileInfoResult()
    data class Error(val message: String) : FileInfoResult()
}
