/*
 * Shows a live feed in a vertical list with custom dividers, backed by a view model obtained
 * lazily from the shared factory. onBindingReady attaches the view model to the layout. initViews
 * observes live updates, builds the adapter and hooks up the toolbar menu. It then observes load
 * state, the selected item and the items, all tied to the view lifecycle.
 */
package com.branelor.app.live_feed.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.branelor.agwsria.R
import app.feed.callbacks.FragmentObserver
import app.feed.callbacks.TypedObserver
import databinding.LiveFeedBinding
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import app.callbacks.DispatchingObserver
import app.ui.LiveFeedAdapter
import livefeed.LiveFeedMenuListener
import app.ui.LiveFeedViewModel
import app.ui.UiUpdateHandler

class LiveFeedFragment : BaseViewModelFragment<LiveFeedBinding>() {

    override val viewModel by viewModels<LiveFeedViewModel> { viewModelFactory }

    override fun getLayoutId(): Int = R.layout.live_feed_fragment

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    lateinit var adapter : LiveFeedAdapter

    override fun initViews() {
        val liveFeedViewModel = getLiveFeedViewModel()
        liveFeedViewModel.liveUpdates.observe(viewLifecycleOwner, UiUpdateHandler(0, this))
        // A new adapter is built on each initViews call, so every recreated view gets its own. Any
        // read of adapter before the first call hits an uninitialized lateinit and throws.
        adapter = LiveFeedAdapter(liveFeedViewModel)
        binding.toolbar.setOnMenuItemClickListener(LiveFeedMenuListener(this))

        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
            decoration.setDrawable(it)
        }

        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.adapter = adapter

        liveFeedViewModel.run {
            loadState.observe(viewLifecycleOwner, DispatchingObserver(1, this@LiveFeedFragment))
            selectedItem.observe(viewLifecycleOwner, FragmentObserver(2, this@LiveFeedFragment))
            items.observe(viewLifecycleOwner, TypedObserver(1, this@LiveFeedFragment))
        }

    }

    override fun onBindingReady() {
        binding.viewModel = getLiveFeedViewModel()
    }

    fun getLiveFeedViewModel(): LiveFeedViewModel = viewModel
}
