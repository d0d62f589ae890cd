/*
 * Builds the navigation actions that leave the documents actions sheet, each one a NavDirections
 * holding an action id and its argument bundle. File actions put the chosen document under "file",
 * which the rename and delete dialogs read back. The move action nests
 * FragmentSelectMoveItemDialogArgs under "fragmentArgs" for the selector to read. Only the
 * companion factories create these actions, since the constructor and both classes are private.
 */
package com.branelor.materials.documents.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI

/**
 * The actions of the documents action sheet (Safe-Args style): download, rename, move and delete
 * the file the sheet acts on.
 */
class DocumentsBottomSheetDialogDirections private constructor() {

    /**
     * A new bundle is built on each read of arguments, with the file stored as a Serializable.
     */
    private data class FileAction(override val actionId: Int, val file: DocumentsFileUI) : NavDirections {
        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("file", file) }
    }

    private data class MoveAction(
        val fragmentArgs: FragmentSelectMoveItemDialogArgs,
        val destination: String
    ) : NavDirections {
        /**
         * Always the move action, whatever the arguments hold.
         */
        override val actionId: Int = R.id.action_documentsBottomSheetDialog_to_fragmentSelectMoveItemDialog
        override val arguments: Bundle
            get() = Bundle().apply {
                putBundle("fragmentArgs", fragmentArgs.toBundle())
                putString("destination", destination)
            }
    }

    companion object {
        fun actionGlobalDocumentsDownloadDialog(file: DocumentsFileUI): NavDirections =
            FileAction(R.id.action_global_documentsDownloadDialog, file)

        fun actionDocumentsBottomSheetDialogToDocumentsRenameFragment(file: DocumentsFileUI): NavDirections =
            FileAction(R.id.action_documentsBottomSheetDialog_to_documentsRenameFragment, file)

        fun actionDocumentsBottomSheetDialogToDocumentsDeleteDialog(file: DocumentsFileUI): NavDirections =
            FileAction(R.id.action_documentsBottomSheetDialog_to_documentsDeleteDialog, file)

        fun actionDocumentsBottomSheetDialogToFragmentSelectMoveItemDialog(
            fragmentArgs: FragmentSelectMoveItemDialogArgs,
            destination: String
        ): NavDirections = MoveAction(fragmentArgs, destination)
    }
}
