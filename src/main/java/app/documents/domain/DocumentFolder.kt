/*
 * Value type built by toFolder; with every field but id null by default, DocumentFolder() alone
 * means an empty top level.
 */
package app.documents.domain

import com.branelor.materials.documents.provider.domain.DocumentsFile

/**
 * A folder of the document tree with what it directly holds: its files and its subfolders
 * (subfolders carry only their name and item count until they are opened). The top level of a
 * section has id -1, search results -2.
 */
data class DocumentFolder(
    val id: Long = ROOT_ID,
    val name: String? = null,
    val files: List<DocumentsFile>? = null,
    val folders: List<DocumentFolder>? = null,
    val count: Int? = null
) {
    companion object {
        /**
         * MenuItemClickListener treats any id at or below zero, these two included, as having no
         * details.
         */
        const val ROOT_ID = -1L
        const val SEARCH_ID = -2L
    }
}
