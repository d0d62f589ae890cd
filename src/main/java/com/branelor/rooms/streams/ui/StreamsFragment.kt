/*
 * Shows a paged list of stream items under a tab row of list types. The tab state and the list
 * position are kept in the view model in both directions. Choosing a tab stores its index and list
 * type and switches the data source factory's post type. Scrolling writes the first visible
 * position into the selected-tab value. A flow of filter states drives the progress bar, a success
 * snackbar and a redraw of the matching row. Class-list events rebuild the page data source, and
 * refresh states redraw every row.
 */
package com.branelor.rooms.streams.ui

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.google.android.material.tabs.TabLayout
import app.helpers.AppHelpers
import app.helpers.BaseViewModelFragment
import app.core.EventObserver
import app.core.State
import extensions.orZero
import app.stream.ui.AssignmentItem
import streams.StreamsAdapter
import streams.ui.StreamsViewModel
import streamsbinding.StreamsBinding
import util.toDisplayName
import kotlinx.coroutines.flow.collectLatest

class StreamsFragment : BaseViewModelFragment<StreamsBinding>() {

    override fun getLayoutId() = R.layout.streams_fragment

    override val viewModel by viewModels<StreamsViewModel> { viewModelFactory }

    private lateinit var adapter: StreamsAdapter

    override fun onFragmentCreated() {
        // The adapter is created here so it already exists when initViews attaches it to the
        // recycler.
        adapter = StreamsAdapter(viewModel)
    }

    override fun initViews() {
        binding.root.announceForAccessibility(getString(R.string.title_stream_fragment))
        // This runs on every view setup, so the submission count is refreshed each time the view
        // is recreated.
        viewModel.updateSubmissionsCount()
        binding.streamsRecycler.adapter = adapter
        binding.streamsRecycler.setHasFixedSize(true)

        binding.streamsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast needs a LinearLayoutManager; any other layout manager throws here.
                val manager = binding.streamsRecycler.layoutManager as LinearLayoutManager
                // This is called on every scroll step. If item 3 ends up at the top of the list,
                // the selected-tab value becomes 3.
                viewModel.mutableSelectedTab.value = manager.findFirstVisibleItemPosition()
            }
        })

        listenToAssignmentFilter()

        // The stored tab is selected before the listener below is attached, so restoring it does
        // not run onTabSelected. If the index has no tab, getTabAt returns null and nothing is
        // selected.
        binding.tabLayout.getTabAt(viewModel.selectedIndex)?.select()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                with(viewModel) {
                    // For a null tab, the position goes through orZero. The tabs lookup on the
                    // next line throws if the index is outside tabs.
                    selectedIndex = tab?.position.orZero()
                    tabs[selectedIndex].also { listType ->
                        mutableTabLiveData.value = listType
                        streamsDataSourceFactory.updatePostType(listType)
                    }
                }
            }
        })

        // Collection is suspended while the view lifecycle is not resumed. collectLatest cancels
        // the handling of a state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.filterFlow.collectLatest { state ->
                binding.apply {
                    when {
                        state is State.StateSuccess -> {
                            (state.getData() as AssignmentItem).also { assignment ->
                                progressBar.visibility = View.GONE
                                AppHelpers.showTextSnackbar(
                                    root,
                                    resources.getString(R.string.success_translating_post)
                                        .format(assignment.kind.toDisplayName())
                                )
                                // The adapter's items may be null, and indexOfFirst gives -1 when
                                // no row has the stream id. The item at that index is then read
                                // again and checked before only that row is redrawn.
                                adapter.items?.let {
                                    val index = it.indexOfFirst { item ->
                                        item.getStreamId() == assignment.getStreamId()
                                    }
                                    if (index >= 0) {
                                        val oldItem = adapter.getItemAt(index)
                                        if (oldItem != null && oldItem.getStreamId() == assignment.getStreamId()) {
                                            adapter.notifyItemChanged(index)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Any state that is neither success nor error shows the progress bar. The data
                    // read here is not used.
                    if (state !is State.StateError && state !is State.StateSuccess) {
                        state.getData().also {
                            progressBar.visibility = View.VISIBLE
                        }
                    }

                    if (state is State.StateError) {
                        state.getData().also {
                            progressBar.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // These observers are registered after the filter collector is launched.
        listenToSelectedClass()
        listenToPostRefresh()
        // This applies the pending binding changes now instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    private fun listenToAssignmentFilter() {
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    private fun listenToSelectedClass() {

        viewModel
            .classesList
            .observe(
                viewLifecycleOwner,
                EventObserver {
                    // Each event passed on by EventObserver rebuilds the page data source.
                    viewModel.updatePageDataSource() })
    }

    private fun listenToPostRefresh() {

        viewModel.refreshState.observe(viewLifecycleOwner) {
            // Each refresh state redraws every row, not only the ones that changed.
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
