/*
 * Receives SearchView query events for a SelectionDialogFragment. Both handlers return false,
 * leaving each event to the SearchView's default behaviour.
 */
package selection

import androidx.appcompat.widget.SearchView
import app.model.NamedId

internal class SearchQueryListener(private val fragment: SelectionDialogFragment<NamedId>) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.adapter
        fragment.list
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.adapter
        fragment.list
        return false
    }
}
