/*
 * Converts document records from the documents provider into the UI models used by the documents
 * screens. toFileUI builds the file model: it reformats the size with locale number formatting,
 * applies the current date pattern to the creation date and copies the owner into an OwnerUI.
 * toDetailsUI and toFolderUI both reuse toFileUI and wrap files in folder models. toFolderUI
 * accepts a null folder and fills in empty defaults.
 */
package app.documents.ui

import app.core.DateParser
import app.documents.domain.DocumentFolder
import app.errors.ErrorLogger
import app.helpers.AppHelpers
import app.settings.DateSettings
import com.branelor.materials.documents.provider.domain.DocumentsFile
import com.branelor.materials.documents.ui.models.DocumentUI
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import java.io.File
import java.text.NumberFormat

object DocumentsMapper {

    fun toFileUI(file: DocumentsFile): DocumentsFileUI {
        // When the record has no extension, the extension comes from the text after the last dot
        // in the file name, or is empty if there is no dot. The display name gets ".ext" added
        // only when the record's own extension is non-empty.
        return DocumentsFileUI(
            url = file.url,
            fileName = file.fileName,
            fileSize = file.fileSize.let { size ->
                try {
                    // With no space in the size, substringAfterLast returns the whole string,
                    // because that string is passed as the fallback value.
                    val unit = size.substringAfterLast(" " , size)
                    // For "1024.5 KB" the value is 1024.5, and in a US locale the result reads
                    // "1,024.5 KB". A non-numeric prefix throws NumberFormatException.
                    val value = size.substringBefore(" " ).toDouble()
                    NumberFormat.getInstance().format(value) + " $unit"
                } catch (e: NumberFormatException) {
                    // On a parse failure the error is logged and the size text is returned
                    // unchanged.
                    ErrorLogger.log(e.message ?: "")
                    e.printStackTrace()
                    size
                }
            },
            createdAt = AppHelpers.formatDateWithPattern(
                file.createdAt,
                DateSettings.current().datePattern
            ),
            updatedAt = file.updatedAt,
            fileExtension = file.fileExtension.takeUnless { it.isEmpty() } ?:
                File(file.fileName).name.substringAfterLast('.', ""),
            name = file.fileName + if (file.fileExtension.isNotEmpty()) ".${file.fileExtension}" else "",
            mimeType = file.mimeType,
            mimeGroup = file.mimeGroup,
            owner = file.owner.let { owner ->
                OwnerUI(
                    arn = owner.arn,
                    avatar = owner.avatar,
                    email = owner.email,
                    name = owner.name
                )
            },
            groups = file.groups
        ).apply {
            // icon and id are not constructor parameters, so they are set on the built object.
            icon = file.icon
            id = file.id
        }
    }

    /** The details screen's model: a folder (with its item count, owner and dates) or a file. */
    fun toDetailsUI(file: DocumentsFile): DocumentUI = if (file.isFolder) DocumentsFolderUI(
        folderId = file.id,
        folderName = file.name,
        itemsCount = file.childrenCount
    ).apply { details = toFileUI(file) } else toFileUI(file)

    /**
     * Subfolders get only their own files and item count, with no nested folders. A null folder
     * gives an id from DateParser.longOrDefault(null), an empty name and empty lists.
     */
    fun toFolderUI(documentFolder: DocumentFolder?): DocumentsFolderUI {
        return DocumentsFolderUI(
            folderId = DateParser.longOrDefault(documentFolder?.id),
            folderName = documentFolder?.name ?: "",
            assets = documentFolder?.files?.map { file -> toFileUI(file) } ?: emptyList(),
            folders = documentFolder?.folders?.map { folder ->
                DocumentsFolderUI(
                    folderId = folder.id,
                    folderName = folder.name ?: "",
                    assets = folder.files?.map { file -> toFileUI(file) } ?: emptyList(),
                    itemsCount = DateParser.intOrDefault(folder.count)
                )
            } ?: emptyList(),
            itemsCount = DateParser.intOrDefault(documentFolder?.count)
        )
    }
}
