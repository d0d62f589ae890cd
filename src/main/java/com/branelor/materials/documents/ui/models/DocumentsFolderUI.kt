/*
 * Models a folder in the document tree, holding its subfolder and file lists. Its id is passed to
 * DocumentUI, and it defaults to the root id. The documents property merges both lists into one
 * display order, subfolders ahead of files.
 */
package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep

@Keep
class DocumentsFolderUI(
    folderId: Long = ROOT_FOLDER_ID,
    folderName: String = "",
    assets: List<DocumentsFileUI> = listOf(),
    folders: List<DocumentsFolderUI> = listOf(),
    itemsCount: Int = EMPTY_ASSETS
) : DocumentUI(folderId) {

    companion object {
        const val ROOT_FOLDER_ID = -1L
        const val SEARCH_TEMP_FOLDER_ID = -2L
        const val EMPTY_ASSETS = 0
    }

    /**
     * folderId is a separate var from the inherited id, so assigning it later leaves id at the
     * constructor value.
     */
    var folderId = folderId
    var folderName: String = folderName
    var assets: List<DocumentsFileUI> = assets
    var folders: List<DocumentsFolderUI> = folders
    var itemsCount: Int = itemsCount
    /** A folder's owner and dates on its details screen, mapped as a file's (DocumentsMapper.toDetailsUI). */
    var details = DocumentsFileUI()

    // Subfolders first, then files
    val documents: List<DocumentUI>
        get() {
        // Builds a new list on each read. For example, 2 subfolders and 3 files give 5 items, with
        // the folders at indexes 0 and 1.
        val nestedList = mutableListOf<DocumentUI>()

        folders.takeIf { it.isNotEmpty() }?.let {
            nestedList.addAll(it)
        }

        assets.takeIf { it.isNotEmpty() }?.let {
            nestedList.addAll(it)
        }

        return nestedList
    }
}
