/*
 * Rename dialog built around a single-line field prefilled with the document's current name. The
 * positive button passes the trimmed name to the Documents list's view model.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.branelor.agwsria.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI

/**
 * Renames the document of the actions sheet (its "file" argument, a folder given as a file): the
 * name field starts with its name, and Rename sends the new one; the Documents list then shows it.
 */
class DocumentsRenameFragment : DialogFragment() {

    val file: DocumentsFileUI
        get() = requireArguments().getSerializable("file") as DocumentsFileUI

    /**
     * Set in onCreateDialog; rename reads it when the button is pressed.
     */
    lateinit var nameInput: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        nameInput = EditText(requireContext()).apply {
            setSingleLine()
            setText(file.name)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.document_rename)
            .setView(nameInput)
            .setPositiveButton(R.string.document_rename) { _, _ -> rename() }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private fun rename() {
        // Surrounding spaces are dropped, so "  Notes " becomes "Notes" and an all-blank entry
        // becomes empty.
        val name = nameInput.text.toString().trim()
        val id = file.id
        // An empty or unchanged name changes nothing.
        if (name.isNotEmpty() && name != file.name) {
            // The list's view model carries out the change, not this dialog.
            documentsListViewModel().changeDocument { renameDocument(id, name) }
        }
    }
}
