/*
 * Base for data-bound bottom sheets that take an injected viewModelFactory and carry two
 * replaceable button actions. setupRatio forces an already shown sheet fully open, and
 * outwardNavigation is the overridable way out, dismissing by default.
 */
package app.helpers

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

abstract class BaseBottomSheetFragment<LayoutBinding : ViewDataBinding> :
    BottomSheetDialogFragment(), InjectableFragment {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * What the sheet's first and second buttons do; the buttons' click listeners (the merged
     * app.attachments listeners, kind 2) run it and then close the sheet.
     */
    @JvmField
    var onFirstButtonClick: () -> Unit = {}

    @JvmField
    var onSecondButtonClick: () -> Unit = {}

    /**
     * Opens the sheet at its full content height: it skips the collapsed state, so dragging it
     * down dismisses it. Call it once the dialog is shown and its sheet view exists.
     */
    protected fun setupRatio(dialog: BottomSheetDialog) {
        // Returns without any change when the dialog has no standard sheet view yet, for example
        // before it is shown.
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?: return
        BottomSheetBehavior.from(bottomSheet).apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Re-lays out the fragment's view so its content is measured against the expanded sheet;
        // nothing happens when the view is null.
        view?.requestLayout()
    }

    /**
     * Leaves the sheet (back key or outside action); sheets that must reset state first override it.
     */
    protected open fun outwardNavigation() {
        dismiss()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
