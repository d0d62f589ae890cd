package app.documents.domain

import com.branelor.materials.documents.provider.domain.DocumentsFile
import documents.FileInfoResponse

/** Turns the documents host's file details into the file the screens show. */
class DocumentParser {

    fun parse(file: FileInfoResponse): DocumentsFile = file.toDocumentsFile()
}
