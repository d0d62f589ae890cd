/*
 * Once the news details bottom sheet is shown, adds a floating action button to it and stores the
 * button in the fragment's fab field.
 */
package app.news.ui

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.attachments.FragmentClickListener
import com.branelor.agwsria.R
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton

class NewsFabShowListener(
    private val fragment: NewsDetailsDialogFragment
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The cast throws if this listener is set on any dialog other than a BottomSheetDialog.
        val dialog = di as BottomSheetDialog
        val coordinator = dialog.findViewById<CoordinatorLayout>(R.id.coordinator)
        fragment.fab = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.fab_news, coordinator, false) as FloatingActionButton
        coordinator?.addView(fragment.fab)
        fragment.fab.setOnClickListener(FragmentClickListener(5, fragment))
        // Showing is posted to the button's queue, so it runs after the button has been added.
        fragment.fab.post { fragment.fab.show() }
    }
}
