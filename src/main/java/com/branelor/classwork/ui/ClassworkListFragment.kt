package com.branelor.classwork.ui

import androidx.fragment.app.viewModels
import garritec.ListFragmentBinding
import app.classwork.ui.ClassworkListAdapter
import app.classwork.ui.ClassworkListViewModel
import com.branelor.agwsria.R
import com.google.android.material.tabs.TabLayout
import extensions.orZero
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel

class ClassworkListFragment : BaseViewModelFragment<ListFragmentBinding>() {

    companion object {
        @JvmField
        val initialIndex = 0
    }

    override fun getLayoutId(): Int = R.layout.classwork_list_fragment

    override val viewModel: ClassworkListViewModel by viewModels { viewModelFactory }

    lateinit var adapter: ClassworkListAdapter

    /** Whether this screen's list has been shown before (its view is made again on the way back). */
    private var shownBefore = false

    override fun onFragmentCreated() {
        adapter = ClassworkListAdapter(viewModel)
    }

    override fun initViews() {
        binding.recyclerView.adapter = adapter
        // A list already loaded is being shown again (back from a turn-in or an assessment): it
        // loads again, so its rows show what was handed in.
        if (shownBefore) viewModel.classworkSource.refresh()
        shownBefore = true
        viewModel.filterChanges.observe(viewLifecycleOwner) { viewModel.onFilterChanged(it) }

        // This restores the tab saved in the view model before the listener is added, so the
        // restore does not trigger a reload.
        binding.tabLayout.getTabAt(viewModel.scrollPosition)?.select()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {}

            override fun onTabUnselected(p0: TabLayout.Tab?) {}

            // Stores the selected tab and reloads the classwork when its filter differs from the current one.
            override fun onTabSelected(p0: TabLayout.Tab?) {
                val viewModel = viewModel
                // A null tab falls back to position 0, which is also the index used into filters.
                val position = (p0?.position).orZero()
                viewModel.scrollPosition = position
                val source = viewModel.classworkSource
                val filter = viewModel.filters[position]
                // Reselecting the same filter is skipped so the source is not refreshed
                // needlessly; the filter must be set before refresh so the reload uses it.
                if (filter != source.filter) {
                    source.filter = filter
                    source.refresh()
                }
            }
        })

        viewModel.submitAssignmentEvent.observe(viewLifecycleOwner) {
            // Opens the submit sheet for the event's assignment by its server id, along with its
            // attachment data.
            parentFragmentManager.navigateToSubmitAssignmentBottomSheet(it.assignment.serverId, it.toAttachmentData())
        }
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }
}
