/*
 * Shows a paged list of news in a RecyclerView with dividers and a toolbar menu, driven by a
 * NewsViewModel built from the base class's factory. initViews creates the adapter and subscribes
 * helper observers to the view model's total, network state, selected item and paged list, each
 * tied to the view lifecycle.
 */
package com.branelor.media.news.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.feed.callbacks.FragmentMenuHandler
import app.feed.callbacks.FragmentObserver
import app.feed.callbacks.TypedObserver
import com.branelor.agwsria.R
import databinding.NewsFragmentBinding
import filters.UiObserver
import app.helpers.BaseViewModelFragment
import app.main.ObserverDispatcher
import app.news.ui.NewsListAdapter
import app.news.ui.NewsViewModel

class NewsFragment : BaseViewModelFragment<NewsFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.news_fragment

    lateinit var newsAdapter: NewsListAdapter

    override val viewModel: NewsViewModel by viewModels { viewModelFactory }


    override fun initViews() {
        viewModel.totalLiveData.observe(viewLifecycleOwner, ObserverDispatcher(9, this))
        newsAdapter = NewsListAdapter(viewModel)
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the drawable cannot be found, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.newsRecycler.addItemDecoration(dividerItemDecoration)
        binding.newsRecycler.adapter = newsAdapter
        binding.toolbar.menu
        binding.toolbar.setOnMenuItemClickListener(FragmentMenuHandler(2, this))

        viewModel.networkState.observe(viewLifecycleOwner, TypedObserver(11, this))
        viewModel.selectedItemLiveData.observe(viewLifecycleOwner, UiObserver(10, this))
        viewModel.pagedList.observe(viewLifecycleOwner, FragmentObserver(13, this))
    }

    /**
     * The property's JVM getter is named getNewsViewModel. The function below therefore needs a
     * different JVM name to avoid a signature clash, and both return the same view model.
     */
    val newsViewModel: NewsViewModel get() = viewModel

    @JvmName("newsViewModelOf")
    fun getNewsViewModel(): NewsViewModel = viewModel

    override fun onBindingReady() {
        // This lets the layout's binding expressions read the view model.
        binding.setViewModel(viewModel)
    }
}
