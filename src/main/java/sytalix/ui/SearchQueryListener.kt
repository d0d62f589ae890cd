/*
 * Handles input in the forms search box. Submitting hides the keyboard. Typing sets the factory's
 * query and invalidates its data so the list reloads. A query of three or more characters is
 * applied after an 800 ms pause, and each new keystroke cancels the pending job first, so only the
 * last query typed within the pause is applied. Shorter text clears the query at once.
 */
package sytalix.ui

import androidx.appcompat.widget.SearchView
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import app.helpers.hideKeyboard
import databinding.FormsV2ListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchQueryListener(private val fragment: FormsV2ListFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        // the search view has to be initialized before the keyboard is hidden
        fragment.searchView
        (fragment.binding as FormsV2ListBinding).root.hideKeyboard(null)
        // Returning true marks the submit as handled.
        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        if (fragment.textChangeCountDownJob?.isActive == true) fragment.textChangeCountDownJob?.cancel()
        // A null query only cancels any pending search.
        query?.let {
            when {
                // searches from three characters on, after a short pause in typing
                query.length >= 3 ->
                    fragment.textChangeCountDownJob = CoroutineScope(Dispatchers.Main)
                        .launch {
                            delay(800L)
                            with(fragment.viewModel.formsDataSourceFactory) {
                                this.query = query
                                invalidate()
                            }
                        }

                // Shorter text, empty included, resets the query at once, with no delay.
                query.length < 3 ->
                    with(fragment.viewModel.formsDataSourceFactory) {
                        this.query = ""
                        invalidate()
                    }
            }
        }
        // Returning false leaves the search view to handle the change in its default way.
        return false
    }
}
