package app.documents.domain

import com.branelor.materials.documents.provider.domain.DocumentsFile
import documents.DocumentDTO
import t8.Owner

/** A file node of the API as the domain file. */
fun DocumentDTO.toDocumentsFile(): DocumentsFile = DocumentsFile(
    url = url.orEmpty(),
    fileName = fileName ?: name.orEmpty(),
    fileSize = fileSize.orEmpty(),
    fileExtension = fileExtension.orEmpty(),
    createdAt = createdAt.orEmpty(),
    updatedAt = updatedAt.orEmpty(),
    mimeType = mimeType.orEmpty(),
    mimeGroup = mimeGroup.orEmpty(),
    owner = Owner(
        arn = owner?.arn.orEmpty(),
        avatar = owner?.avatar.orEmpty(),
        email = owner?.email.orEmpty(),
        name = owner?.name.orEmpty()
    ),
    groups = groups.orEmpty(),
    childrenCount = childrenCount ?: 0,
    isFolder = isFolder == true
).also { file ->
    file.id = id ?: 0L
    // id and name are set on the built object, not passed to the constructor. With fileName null
    // and name "Report", both fileName and name end up "Report"; a missing id becomes 0.
    file.name = name.orEmpty()
}

/**
 * Splits a list of nodes into the folder's files and subfolders (subfolders unopened: only id,
 * name and count).
 */
fun List<DocumentDTO>?.toFolder(id: Long, name: String?): DocumentFolder {
    // A null list gives a folder with empty files and folders and count 0.
    val nodes = this.orEmpty()
    // count is every node, files and folders together: 3 files and 2 subfolders give 5.
    return DocumentFolder(
        id = id,
        name = name,
        files = nodes.filter { it.isFolder != true }.map { it.toDocumentsFile() },
        folders = nodes.filter { it.isFolder == true }.map {
            // A subfolder node without an id gets 0, but its childrenCount stays null, unlike file
            // nodes where it becomes 0.
            DocumentFolder(id = it.id ?: 0L, name = it.name, count = it.childrenCount)
        },
        count = nodes.size
    )
}
