/*
 * Handles toolbar filter taps for three screens and search-close for a selection dialog, with the
 * behaviour picked by the constructor's kind and target pair. For the matching menu item it reads
 * the screen's view model and builds an array of NamedId options plus the current selection. It
 * then opens a selection dialog with that screen's select and reset handlers. Callers must pair
 * kind with the right target type, or the cast throws ClassCastException.
 */
package app.feed.callbacks

import android.database.Cursor
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.model.NamedId
import app.news.ui.NewsRefreshHandler
import app.news.ui.NewsSelectionHandler
import com.branelor.agwsria.R
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.news.ui.NewsFragment
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.firebase.encoders.EncodingException
import p9.DiningClearSelectionFunction
import p9.DiningSelectFunction
import filters.FiltersDialog
import selection.SelectionDialogFragment

// Shared callback; [kind] selects which handler [target] belongs to.
class FragmentMenuHandler(private val kind: Int, private val target: Any?) :
    Toolbar.OnMenuItemClickListener, SearchView.OnCloseListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val combinedFeedFragment = target as CombinedFeedFragment

                // Items other than the filter are reported as handled without doing anything, so
                // they do not fall through to other listeners.
                if (item.itemId != R.id.live_feed_filter) return true

                // With no loaded filters an empty array is passed, and -1 stands for no current
                // selection.
                SelectionDialogFragment.showSingleSelection(
                    combinedFeedFragment.parentFragmentManager,
                    "Select Filter",
                    combinedFeedFragment.viewModel.filters.value?.toTypedArray() ?: emptyList<NamedId>().toTypedArray(),
                    combinedFeedFragment.viewModel.selectedFilter.value?.id ?: -1L,
                    CombinedFeedClickHandler(combinedFeedFragment),
                    CombinedFeedResetHandler(combinedFeedFragment)
                )

            }
            1 -> {
                val diningFragment = target as DiningFragment
                // Starts at -1 so an unset filter reaches the dialog as -1L after toLong.
                var selectedId: Number = -1

                if (item.itemId != R.id.menu_filter) return true

                selectedId = diningFragment.viewModel.selectedFilter.value?.id ?: selectedId
                val diningViewModel = diningFragment.viewModel

                // Options come from optionsList through the view model's mapper, so each dialog
                // entry carries that option's name and id.
                FiltersDialog.newInstance(
                    diningFragment.parentFragmentManager,
                    diningViewModel.optionsList.value?.map { diningViewModel.mapper.create(it.name, it.id) }
                        ?.toTypedArray() ?: emptyList<NamedId>().toTypedArray(),
                    selectedId.toLong(),
                    DiningSelectFunction(diningFragment),
                    DiningClearSelectionFunction(diningFragment)
                )

            }
            else -> {
                val newsFragment = target as NewsFragment
                var selectedId: Number = -1

                if (item.itemId != R.id.news_menu_filter) return true

                selectedId = newsFragment.viewModel.selectedFilter.value?.id ?: selectedId
                val newsViewModel = newsFragment.viewModel

                // News filters use title as the name; otherwise the flow matches the dining
                // branch.
                FiltersDialog.newInstance(
                    newsFragment.parentFragmentManager,
                    newsViewModel.filters.value?.map { it.let { NamedId(it.title, it.id) } }
                        ?.toTypedArray() ?: emptyList<NamedId>().toTypedArray(),
                    selectedId.toLong(),
                    NewsSelectionHandler(newsFragment),
                    NewsRefreshHandler(newsFragment)
                )

            }
        }
        return true
    }

    /**
     * Expects target to be a SelectionDialogFragment; it shows the header again and hides the
     * search container.
     */
    override fun onClose(): Boolean {
        with(target as SelectionDialogFragment<*>) {
            binding.header.visibility = View.VISIBLE
            binding.searchContainer.visibility = View.GONE
        }
        // Returning false lets SearchView run its default close behaviour, clearing the query and
        // collapsing.
        return false
    }
}
