/*
 * Toolbar listener that, on a tap, reads the view model's filter list and current filter and hands
 * them to SelectionDialogFragment. It maps the picked entry back to a filter by id.
 */
package livefeed

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.branelor.agwsria.R
import com.branelor.app.live_feed.ui.LiveFeedFragment
import selection.SelectionDialogFragment

/**
 * The live feed's toolbar menu: its filter item opens the list of the section's filters, with the
 * one in force pre-selected; picking one loads the albums for it.
 */
class LiveFeedMenuListener(private val fragment: LiveFeedFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Other items are reported as handled, with nothing done.
        if (item.itemId != R.id.live_feed_filter) return true
        val viewModel = fragment.getLiveFeedViewModel()
        // An unset list gives an empty dialog instead of a crash.
        val answers = viewModel.loading.value.orEmpty()
        // With no current item, -1 is passed as the selected id. A picked entry whose id matches
        // no filter passes null to setSelection.
        SelectionDialogFragment.showSingleSelection(
            fragment.parentFragmentManager,
            fragment.getString(R.string.filters_title),
            answers.map { viewModel.mapper.create(it.title, it.id) }.toTypedArray(),
            viewModel.items.value?.id ?: -1L,
            { picked -> viewModel.setSelection(answers.firstOrNull { it.id == picked.id }) },
            // Closing the list keeps the filter picked.
            {}
        )
        return true
    }
}
