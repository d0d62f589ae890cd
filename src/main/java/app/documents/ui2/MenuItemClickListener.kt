/*
 * Reads the view model's selected folder at click time and navigates to that folder's details,
 * returning whether the click was handled.
 */
package app.documents.ui2

import android.view.MenuItem
import com.branelor.materials.documents.ui.DocumentsFragment

/**
 * "View details" of the documents screen: opens the details of the folder being shown (the top
 * level and search results have none).
 */
class MenuItemClickListener(private val fragment: DocumentsFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // No loaded folder yet, or no data in it, leaves the click unhandled.
        val folder = fragment.viewModel.selectedFolder.value?.data ?: return false
        // This check also rejects id 0, which toFolder gives a node that had no id.
        if (folder.id <= 0L) return false
        fragment.viewModel.navigateTo(ActionDocumentsShareFragmentToDocumentDetailsFragment(folder))
        return true
    }
}
