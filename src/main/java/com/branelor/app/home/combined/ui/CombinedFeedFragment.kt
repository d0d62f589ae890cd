/*
 * Shows a combined feed in a vertical list with custom dividers, using a view model obtained
 * lazily from the shared factory. onFragmentCreated builds one FeedAdapter over that view model.
 * initViews binds the view model, the toolbar menu and the list to the layout, then observes four
 * LiveData streams with numbered callback objects that hold this fragment. Because initViews reads
 * the lateinit adapter, onFragmentCreated must run first.
 */
package com.branelor.app.home.combined.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.branelor.agwsria.R
import app.feed.callbacks.CombinedFeedViewModel
import app.feed.callbacks.FeedAdapter
import app.feed.callbacks.FragmentObserver
import app.feed.callbacks.FragmentMenuHandler
import app.feed.callbacks.TypedObserver
import databinding.CombinedFeedBinding
import filters.UiObserver
import filters.FilterStateObserver
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel

class CombinedFeedFragment: BaseViewModelFragment<CombinedFeedBinding>() {

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override val viewModel by viewModels<CombinedFeedViewModel> { viewModelFactory }
    lateinit var adapter: FeedAdapter

    override fun getLayoutId(): Int = R.layout.combined_feed_fragment

    override fun onFragmentCreated() {
        // Built once for each fragment instance rather than for each view, so the same adapter is
        // attached again if the view is recreated.
        adapter = FeedAdapter(getCombinedFeedViewModel())
    }

    override fun initViews() {
        binding.viewModel = getCombinedFeedViewModel()
        binding.recyclerView.adapter = adapter

        binding.toolbar.setOnMenuItemClickListener(FragmentMenuHandler(0, this))

        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the divider drawable cannot be loaded, the decoration keeps its default theme
        // divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
            decoration.setDrawable(it)
        }
        binding.recyclerView.addItemDecoration(decoration)

        getCombinedFeedViewModel().apply {
            // Each observer is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed while the fragment lives on.
            feedState.observe(viewLifecycleOwner, FragmentObserver(0, this@CombinedFeedFragment))
            selectedArticle.observe(viewLifecycleOwner, TypedObserver(0, this@CombinedFeedFragment))
            combinedFeedPagedList.observe(viewLifecycleOwner, UiObserver(1, this@CombinedFeedFragment))
            networkState.observe(viewLifecycleOwner, FilterStateObserver(1, this@CombinedFeedFragment))
        }
    }

    public fun getCombinedFeedViewModel(): CombinedFeedViewModel = viewModel
}
