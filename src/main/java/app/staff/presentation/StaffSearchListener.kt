/*
 * Search box listener that debounces typing: each change cancels the fragment's pending job and,
 * if the text qualifies, launches a new one on the main thread that waits 800 ms, stores the query
 * on the fragment and asks StaffViewModel to reload.
 */
package app.staff.presentation

import androidx.appcompat.widget.SearchView
import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StaffSearchListener(val fragment: StaffFragment) : SearchView.OnQueryTextListener {

    /**
     * Submitting only drops focus; returning true marks the submit as handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.searchView.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.pendingJob?.cancel()
        newText?.run {
            // Allow empty or >= 2 chars that differ from the current query, skip single char
            if ((isEmpty() || length >= 2) && this != fragment.searchQuery && fragment.searchItem.isActionViewExpanded) {
                val query = this
                fragment.pendingJob = CoroutineScope(Dispatchers.Main).launch {
                    // Debounce typing before searching
                    delay(800L)
                    fragment.searchQuery = query
                    fragment.staffViewModel.refreshList(query)
                }
            }
        }
        // Returning false leaves the SearchView's own handling of the change in place.
        return false
    }
}
