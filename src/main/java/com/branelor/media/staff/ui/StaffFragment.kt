/*
 * Staff directory screen over StaffViewModel. The paged staff list feeds StaffListAdapter. After
 * each submitted list's diff is applied, the current uiState is replayed through the same kind of
 * observer that watches uiState, so the results view matches a list that arrived after its state.
 * Toolbar menu clicks go to CallbackDispatcher. searchMenuItem, searchView, pendingJob and
 * searchQuery keep the search's state between keystrokes. Sections of type STAFF become the filter
 * groups in staffList.
 */
package com.branelor.media.staff.ui

import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import app.auth.network.CallbackDispatcher
import app.helpers.BaseViewModelFragment
import app.main.FragmentDataObserver
import app.main.ObserverDispatcher
import app.model.EventType
import app.staff.presentation.StaffListAdapter
import app.staff.presentation.StaffViewModel
import com.branelor.agwsria.R
import kotlinx.coroutines.Job
import staff.StaffFragmentBinding

/**
 * Staff directory: the school's staff in a paged list, a search in the toolbar (two letters or
 * more, debounced) and a group filter. A tap on a member opens the details sheet.
 */
class StaffFragment : BaseViewModelFragment<StaffFragmentBinding>() {

    override val viewModel: StaffViewModel by viewModels { viewModelFactory }

    val staffViewModel: StaffViewModel
        get() = viewModel

    lateinit var adapter: StaffListAdapter

    /** The toolbar's search item, set when it is first tapped. */
    lateinit var searchMenuItem: MenuItem
    val searchItem: MenuItem
        get() = searchMenuItem
    /**
     * Like searchMenuItem, it is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchView: SearchView

    /** The debounced search waiting to run; a new keystroke cancels it. */
    var pendingJob: Job? = null

    /** The query the list shows now (null: the whole directory). */
    var searchQuery: String? = null

    override fun getLayoutId(): Int = R.layout.staff_fragment

    override fun onFragmentCreated() {
        // Built once with the view model; it outlives view recreation and is set on the new list
        // in initViews.
        adapter = StaffListAdapter(viewModel)
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun initViews() {
        binding.staffList.adapter = adapter
        binding.toolbar.inflateMenu(R.menu.staff_menu)
        // One CallbackDispatcher bound to this fragment handles every toolbar menu item click.
        binding.toolbar.setOnMenuItemClickListener(CallbackDispatcher(3, this))
        // The load state can come before its list: the list's arrival shows the results again.
        viewModel.pagedStaffList.observe(viewLifecycleOwner) { adapter.submitList(it) { ObserverDispatcher(11, this).onChanged(viewModel.uiState.value) } }
        viewModel.uiState.observe(viewLifecycleOwner, ObserverDispatcher(11, this))
        viewModel.selectedMember.observe(viewLifecycleOwner, FragmentDataObserver(this, 6))
        // The staff section's filters are the groups the toolbar's filter offers.
        viewModel.inactiveStaffLiveData.observe(viewLifecycleOwner) { section ->
            if (section.type == EventType.STAFF) viewModel.staffList.value = section.answers.map { viewModel.mapper.create(it.title, it.id) }
        }
    }

    companion object {
        const val initialTab = 0
    }
}
