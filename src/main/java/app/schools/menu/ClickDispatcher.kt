/*
 * Routes clicks from several screens through one View.OnClickListener. The value of kind picks the
 * branch, and target is cast to the object that branch works on. The branches do these things: end
 * the schools onboarding and open a follow-up dialog, expand an attachments sheet, toggle a
 * question view, animate a switch, check storage permissions before a document download, open an
 * organization picker, or choose an attachment option. The listener keeps no state of its own;
 * each click reads what it needs from target at that moment.
 */
package app.schools.menu

import app.media.settings.SettingsSelectionListener
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.i1
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.branelor.agwsria.R
import com.branelor.core_ui.HaveQuestionView
import com.branelor.core_ui.customviews.BranelorSwitch
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialogDirections
import com.branelor.media.settings.ui.SettingsFragment
import app.rooms.messages.AttachmentOptionsSheet
import selection.SelectionDialogFragment
import app.attachments.AttachmentsBottomSheetDialog
import app.ui.widgets.SwitchBiasUpdater
import app.ui.widgets.SwitchEnableListener
import app.ui.widgets.SwitchPrimaryTextColorUpdater
import app.ui.widgets.SwitchSecondaryTextColorUpdater
import app.ui.widgets.SwitchToggleListener

/**
 * Each kind must be paired with the right target type. Every branch casts target with as, so a
 * wrong target throws ClassCastException on the first click, not when the listener is built.
 */
class ClickDispatcher(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as SchoolsMenuFragment
                val editor = fragment.viewModel.sharedPreferencesManager.prefs.edit()
                // Writing this flag stops later starts of the hint, because showOnboardingIfNeeded
                // reads the same key and only starts the animator while the flag is false.
                editor.putBoolean("subscribe_to_schools_button_tapped", true)
                editor.apply()
                fragment.hideOnboarding()
                // The dialog receives the fragment's viewModelFactory and is shown in the child
                // fragment manager, tagged with its simple class name.
                SchoolsMenuFragment2().apply { factory = fragment.viewModelFactory }.show(
                    fragment.childFragmentManager,
                    SchoolsMenuFragment2::class.simpleName
                )
            }
            1 -> {
                // requireDialog throws if the sheet has no dialog. Otherwise the sheet is forced
                // fully expanded.
                val sheet = target as AttachmentsBottomSheetDialog
                (sheet.requireDialog() as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            2 -> {
                val view = target as HaveQuestionView
                view.toggleExpanded()
            }
            3 -> {
                val switch = target as BranelorSwitch
                // Target colors depend on checked as it reads now. When checked, the primary label
                // moves to primaryColor and the secondary to onPrimaryColor; when not checked, the
                // two are swapped. Each animator starts from the label's current text color, so a
                // click during a running animation continues from the colors on screen.
                val primaryTargetColor = if (switch.checked) switch.primaryColor else switch.onPrimaryColor
                val primaryIntColorAnimator = ValueAnimator.ofArgb(
                    BranelorSwitch.resolveColor(switch.binding.primaryTextLabel.textColors.defaultColor),
                    BranelorSwitch.resolveColor(primaryTargetColor)
                )
                primaryIntColorAnimator.addUpdateListener(SwitchPrimaryTextColorUpdater(switch))
                val secondaryTargetColor = if (switch.checked) switch.onPrimaryColor else switch.primaryColor
                val secondaryIntColorAnimator = ValueAnimator.ofArgb(
                    BranelorSwitch.resolveColor(switch.binding.secondaryTextLabel.textColors.defaultColor),
                    BranelorSwitch.resolveColor(secondaryTargetColor)
                )
                secondaryIntColorAnimator.addUpdateListener(SwitchSecondaryTextColorUpdater(switch))
                val layoutParams = switch.binding.root.layoutParams as ConstraintLayout.LayoutParams
                // Bias runs from its current value to 0 when checked, or to 1 when not. For
                // example, a click at bias 0.4 while checked slides the root from 0.4 to 0 over
                // 300 ms.
                val floatListener = ValueAnimator.ofFloat(
                    layoutParams.horizontalBias,
                    if (switch.checked) 0f else 1f
                )
                floatListener.addUpdateListener(SwitchBiasUpdater(switch))
                // The earlier set is cancelled before the new one starts, so two sets never drive
                // the same labels and bias at once.
                switch.animatorSet?.cancel()
                // All three animators share the 300 ms duration and start together. The listeners
                // are added before start, so they receive this set's start event.
                val set = AnimatorSet().apply {
                    duration = 300L
                    addListener(SwitchToggleListener(switch))
                    addListener(SwitchEnableListener(switch))
                    playTogether(primaryIntColorAnimator, secondaryIntColorAnimator, floatListener)
                    start()
                }
                switch.animatorSet = set
            }
            4 -> {
                val dialog = target as DocumentsBottomSheetDialog
                val permissionsManager = dialog.permissionsManager
                val context = dialog.requireContext()
                val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // Open the document only when every permission is granted, otherwise request them
                var granted = true
                // The loop stops at the first permission for which c returns false, so the second
                // entry is checked only when the first passes.
                for (index in permissions.indices) {
                    val permission = permissions[index]
                    if (!permissionsManager.c(context, permission)) {
                        granted = false
                        break
                    }
                }
                if (granted) {
                    dialog.findNavController().navigate(
                        DocumentsBottomSheetDialogDirections.actionGlobalDocumentsDownloadDialog(dialog.getDocumentForInteraction())
                    )
                } else {
                    // 155 is the request code that the permission result callback receives for
                    // this request. No navigation happens in this branch.
                    dialog.requestPermissions(permissions, 155)
                }
            }
            5 -> {
                val settingsFragment = target as SettingsFragment
                // The items and the preselected label are read from the view model's current
                // values at click time. Choices go to a SettingsSelectionListener bound to this
                // fragment.
                SelectionDialogFragment.showSingleSelection(
                    childFragmentManager = settingsFragment.childFragmentManager,
                    title = settingsFragment.resources.getString(R.string.settings_my_organizations),
                    items = settingsFragment.settingsViewModel.currentValue(settingsFragment.settingsViewModel.organizationNames),
                    selectedLabel = settingsFragment.settingsViewModel.currentValue(settingsFragment.settingsViewModel.selectedOrganizationName),
                    showActionButtons = true,
                    enableSearch = false,
                    showSearch = false,
                    noResultsFound = false,
                    showDivider = false,
                    description = null,
                    selectionListener = SettingsSelectionListener(settingsFragment),
                    cancelListener = null,
                )
            }
            else -> {
                // Any kind not matched above, including negative values, lands here, so target
                // must then be an AttachmentOptionsSheet. This branch passes option 2.
                val sheet = target as AttachmentOptionsSheet
                sheet.onAttachmentOptionSelected(2)
            }
        }
    }
}
