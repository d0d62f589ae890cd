/*
 * Adapts four screens to the calls ClickDispatcher makes, without changing those screens.
 * permissionsManager builds a new PermissionsManager on every read. The settings flows are looked
 * up through the organization repository at each access. showSingleSelection converts the settings
 * screen's ClassItem arguments into the NamedId arrays and flags that the selection dialog takes.
 */
package app.schools.menu

import androidx.fragment.app.FragmentManager
import app.media.settings.SettingsSelectionListener
import app.media.settings.SettingsViewModel
import app.model.ClassItem
import app.model.NamedId
import app.rooms.messages.AttachmentOptionsSheet
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.media.staff.ui.details.PermissionsManager
import kotlinx.coroutines.flow.StateFlow
import selection.SelectionDialogFragment

// The screens' members under the names ClickDispatcher reads them by, delegating to what the
// screens have.

/** Checks the runtime permissions the sheet's download needs. */
internal val DocumentsBottomSheetDialog.permissionsManager: PermissionsManager get() = PermissionsManager()

/** [PermissionsManager.hasPermission] under its short name. */
internal fun PermissionsManager.c(context: android.content.Context, permission: String) =
    hasPermission(context, permission)

/** The document the sheet acts on. */
internal fun DocumentsBottomSheetDialog.getDocumentForInteraction(): DocumentsFileUI = document

/** The district's schools offered as the user's organizations, and the one chosen. */
internal val SettingsViewModel.organizationNames: StateFlow<List<ClassItem>> get() = organizationRepository.schools
internal val SettingsViewModel.selectedOrganizationName: StateFlow<ClassItem> get() = organizationRepository.selectedSchool
/**
 * Reads the flow's value once, without collecting, so the caller does not see later changes.
 */
internal fun <T> SettingsViewModel.currentValue(state: StateFlow<T>): T = state.value

/**
 * The single-selection picker in the form the settings screen asks for it: the schools by name,
 * the chosen one preselected; search is on only when both search flags are.
 */
internal fun SelectionDialogFragment.Companion.showSingleSelection(
    childFragmentManager: FragmentManager,
    title: String,
    items: List<ClassItem>,
    selectedLabel: ClassItem,
    showActionButtons: Boolean,
    enableSearch: Boolean,
    showSearch: Boolean,
    noResultsFound: Boolean,
    showDivider: Boolean,
    description: String?,
    selectionListener: SettingsSelectionListener,
    cancelListener: (() -> Unit)?,
) {
    // The items are converted once, so the preselection below comes from the same NamedId objects
    // that are shown, matched by id. If no item has the selected id, the preselection is empty; if
    // several share it, all of them are preselected.
    val named = items.map { NamedId(it.name, it.id) }.toTypedArray()
    // minOneSelected follows showActionButtons, and a null cancel listener becomes a no-op, so the
    // dialog always receives a dismiss callback.
    show(
        childFragmentManager,
        title,
        named,
        named.filter { it.id == selectedLabel.id }.toTypedArray(),
        minOneSelected = showActionButtons,
        singleSelection = true,
        isSearchActive = enableSearch && showSearch,
        onItemSelected = selectionListener,
        onDismiss = cancelListener ?: {}
    )
}

/** Reports the option picked, as the sheet's own option rows do, and closes the sheet. */
internal fun AttachmentOptionsSheet.onAttachmentOptionSelected(option: Int) {
    // The listener runs before the sheet is dismissed; if no listener is set the option goes
    // nowhere, but the sheet still closes.
    onOptionSelected?.invoke(option)
    dismiss()
}
