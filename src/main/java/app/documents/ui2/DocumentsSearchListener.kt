/*
 * Reacts to typing in the documents search box. Once typing pauses on a query of three or more
 * characters, search results are fed into the view model's selectedFolder. Submitting only clears
 * the field and collapses it. The pending countdown job lives on the fragment, and only one search
 * source stays attached at a time.
 */
package app.documents.ui2

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.asLiveData
import com.branelor.materials.documents.ui.DocumentsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import v8.SearchDocumentsFlow

class DocumentsSearchListener(val fragment: DocumentsFragment) : SearchView.OnQueryTextListener {
    private var removeSearchSource: (() -> Unit)? = null

    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.searchView?.let {
            it.clearFocus()
            it.setQuery("", false)
        }
        fragment.searchItem?.collapseActionView()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Every keystroke cancels the pending countdown, even text too short to search, so only
        // text left unchanged for 800 ms starts a search.
        if (fragment.textChangeCountDownJob?.isActive == true)
            fragment.textChangeCountDownJob?.cancel()
        if (newText != null && newText.length >= 3) {
            // Debounce: the search only runs once typing has paused
            fragment.textChangeCountDownJob = CoroutineScope(Dispatchers.Main).launch {
                delay(800)
                fragment.viewModel.apply {
                    isLoaded.value = false
                    val source = SearchDocumentsFlow(documentsRepository, newText).flow.asLiveData()
                    // Detaching the previous search first stops an older, slower search from
                    // overwriting newer results in selectedFolder.
                    removeSearchSource?.invoke()
                    selectedFolder.addSource(
                        source,
                        { selectedFolder.value = it }
                    )
                    removeSearchSource = { selectedFolder.removeSource(source) }
                }
            }
        }
        return false
    }
}
