/*
 * Folder browser for moving a document. path holds the folders walked into, and each step reloads
 * the last folder's subfolders from the Documents repository into a plain ListView. When path has
 * more than one folder, the first row leads up, so list positions are shifted by one against
 * subfolders. Move here reads the last folder of path when pressed and sends the change to the
 * Documents list's view model.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.core.State
import app.documents.domain.DocumentFolder
import com.branelor.agwsria.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Picks the folder a document moves to (arguments: "fragmentArgs", a FragmentSelectMoveItemDialogArgs
 * with the document's id, and "destination", the selector's route). It opens in the folder the
 * Documents list shows (at the top level when isRoot), lists that folder's subfolders (the moved
 * document left out) below a row up, and Move here moves the document into the folder shown.
 */
class FragmentSelectMoveItemDialog : DialogFragment() {

    private val args: FragmentSelectMoveItemDialogArgs
        get() = FragmentSelectMoveItemDialogArgs.fromBundle(requireArguments().getBundle("fragmentArgs")!!)

    /** The folders from the top level (id -1) down to the one shown. */
    private val path = mutableListOf<DocumentFolder>()

    /** The subfolders listed, after the row up when there is one. */
    private var subfolders = listOf<DocumentFolder>()

    lateinit var list: ListView
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val documents = documentsListViewModel()
        // Filled only on the first build, so a later onCreateDialog keeps the folder the user
        // reached.
        if (path.isEmpty()) {
            // With isRoot, or when the list shows no folders, path starts as the single default
            // folder; otherwise it copies the list's folders, so [A, B] opens in B.
            path += documents.currentFolders().takeUnless { args.isRoot }.orEmpty()
                .map { DocumentFolder(it.id, it.folderName) }
                .ifEmpty { listOf(DocumentFolder()) }
        }
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, mutableListOf())
        list = ListView(requireContext()).apply {
            adapter = this@FragmentSelectMoveItemDialog.adapter
            // With path [top, A], row 0 goes up to top and row 2 enters subfolders[1]; with path
            // [top] alone, row 0 enters subfolders[0].
            setOnItemClickListener { _, _, position, _ ->
                if (path.size > 1 && position == 0) {
                    path.removeAt(path.lastIndex)
                } else {
                    path += subfolders[position - if (path.size > 1) 1 else 0]
                }
                open()
            }
        }
        // Captured once; the positive button moves this item wherever path ends at click time.
        val itemId = args.itemId
        return AlertDialog.Builder(requireContext())
            .setTitle(title(path.last()))
            .setView(list)
            .setPositiveButton(R.string.document_move_here) { _, _ ->
                val folderId = path.last().id
                documents.changeDocument { moveDocument(itemId, folderId) }
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .also { open() }
    }

    /**
     * Folders with no positive id or with an empty name show as the top level.
     */
    private fun title(folder: DocumentFolder) =
        folder.name?.takeIf { folder.id > 0L && it.isNotEmpty() } ?: getString(R.string.documents_top_level)

    /** Loads the subfolders of the folder at the end of the path and lists them. */
    private fun open() {
        val folder = path.last()
        // Cleared at once so the old rows go away while the load runs.
        adapter.clear()
        val repository = documentsListViewModel().documentsRepository
        lifecycleScope.launch {
            // A positive id loads that folder's subfolders, any other id the top-level documents;
            // the first state that is not loading is used.
            val loaded = (if (folder.id > 0L) repository.getFolders(folder.id) else repository.getDocuments())
                .first { it !is State.StateLoading }
            // Drops the result if the end of path changed while it loaded, so a slow load cannot
            // overwrite a newer folder.
            if (path.lastOrNull() != folder) return@launch
            // The moved document is left out so it cannot be chosen as its own target; null
            // folders give an empty list.
            subfolders = loaded.data.folders.orEmpty().filter { it.id != args.itemId }
            (dialog as? AlertDialog)?.setTitle(title(folder))
            adapter.clear()
            // The up row names the parent: path [top, A, B] puts the up mark before A's title.
            if (path.size > 1) adapter.add("\u2191 " + title(path[path.size - 2]))
            adapter.addAll(subfolders.map { it.name.orEmpty() })
        }
    }
}
