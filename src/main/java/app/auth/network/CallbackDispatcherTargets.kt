package app.auth.network

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.model.NamedId
import app.staff.presentation.StaffViewModel
import selection.SelectionDialogFragment

// The staff screen's filter members under the names CallbackDispatcher reads them by.

/** The staff groups the list can be filtered by. */
internal val StaffViewModel.filters: MutableLiveData<List<NamedId>> get() = staffList

/** The staff group the list is filtered by, if any. */
internal val StaffViewModel.selectedFilter: MutableLiveData<NamedId> get() = selectedMember

/** [SelectionDialogFragment.showSingleSelection] in the positional form the toolbar calls it. */
internal fun SelectionDialogFragment.Companion.show(
    fragmentManager: FragmentManager,
    title: String,
    items: Array<NamedId>,
    selectedId: Long,
    onItemSelected: (NamedId) -> Unit,
    onDismiss: () -> Unit
) = showSingleSelection(fragmentManager, title, items, selectedId, onItemSelected, onDismiss)
