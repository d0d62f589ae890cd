/*
 * Shows notifications from NotificationsViewModel in a RecyclerView with pull-to-refresh.
 * onFragmentCreated must build the adapter before initViews attaches it. initViews then wires the
 * swipe gesture to refresh and observes live data that sets the list contents, the list's
 * visibility and the spinner.
 */
package com.branelor.media.notifications.ui

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.branelor.agwsria.R
import app.helpers.BaseViewModelFragment
import notifications.NotificationsAdapter
import notifications.NotificationsViewModel
import app.ui.bindings.NotificationsBinding

class NotificationsFragment : BaseViewModelFragment<NotificationsBinding>() {

    lateinit var adapter: NotificationsAdapter

    override val viewModel: NotificationsViewModel by viewModels {
        viewModelFactory
    }

    override fun onFragmentCreated() {
        adapter = NotificationsAdapter()
    }

    override fun initViews() {
        with(binding) {
            recyclerView.adapter = adapter
            swipeRefresh.setOnRefreshListener {
                // The qualified this picks the fragment's view model, because inside with(binding)
                // the binding's own viewModel property would otherwise be chosen.
                this@NotificationsFragment.viewModel.refresh()
            }
        }

        with(viewModel) {
            adapterItems.observe(viewLifecycleOwner) {
                adapter.submitList(it)
            }
            loadingIndicator.observe(viewLifecycleOwner) {
                // The list is hidden while loading is true and shown again once it turns false.
                binding.recyclerView.isVisible = !it
            }
            isRefreshing.observe(viewLifecycleOwner) {
                binding.swipeRefresh.isRefreshing = it
            }
        }
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun getLayoutId(): Int = R.layout.notifications_fragment

    companion object {
        const val defaultIndex = 0
    }
}
