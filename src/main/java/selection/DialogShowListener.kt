/*
 * Runs on each show of the dialog. It expands the sheet, inflates a done-button binding bound to
 * the fragment's view model and adds it beside the sheet, then posts the rest of the layout work
 * to the button as a TaskRunnable.
 */
package selection

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import selectionbinding.SelectionDoneButtonBinding

/**
 * When the selection sheet shows: opens it fully and pins the done button to the bottom of the
 * dialog, then lifts the list above the button (TaskRunnable kind 0).
 */
internal class DialogShowListener(
    private val dialog: BottomSheetDialog,
    private val fragment: SelectionDialogFragment<*>
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // If the dialog has no design bottom sheet view, nothing happens, not even the expansion.
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        // The button is added to the sheet's grandparent, not inside the sheet; if that is not a
        // ViewGroup, the sheet stays expanded but gets no button.
        val container = bottomSheet.parent.parent as? ViewGroup ?: return
        val doneButtonBinding = SelectionDoneButtonBinding.inflate(
            LayoutInflater.from(dialog.context),
            container,
            false
        )
        doneButtonBinding.viewModel = fragment.viewModel
        container.addView(doneButtonBinding.root)
        // Posting defers the TaskRunnable to a later pass of the UI thread, after the button has
        // been added to the container.
        doneButtonBinding.root.post(TaskRunnable(fragment, 0, doneButtonBinding))
    }
}
