/*
 * Confirmation dialog for deleting a document. Its message names the file, the positive button
 * hands the deletion to the Documents list's view model, and the negative button just closes the
 * dialog.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.branelor.agwsria.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI

/**
 * Asks before deleting the document of the actions sheet (its "file" argument, a folder given as
 * a file, which goes with what it holds); Delete removes it from the Documents list.
 */
class DocumentsDeleteDialog : DialogFragment() {

    /**
     * Read back from the arguments on every access; the cast fails when no file was passed.
     */
    val file: DocumentsFileUI
        get() = requireArguments().getSerializable("file") as DocumentsFileUI

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The id is taken when the dialog is built, and the button's lambda deletes that id.
        val id = file.id
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.document_delete)
            .setMessage(getString(R.string.document_delete_question, file.name))
            .setPositiveButton(R.string.document_delete) { _, _ ->
                documentsListViewModel().changeDocument { deleteDocument(id) }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
