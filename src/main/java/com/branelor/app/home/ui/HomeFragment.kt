/*
 * Hosts the home screen, using a view model obtained lazily from the shared factory.
 * onBindingReady attaches the view model to the layout. initViews observes the active organization
 * and school app streams for the view's lifetime and routes swipe-to-refresh to a callback that
 * holds this fragment. Scroll position changes select the matching tab.
 */
package com.branelor.app.home.ui

import androidx.fragment.app.viewModels
import com.branelor.agwsria.R
import com.google.android.material.tabs.TabLayout
import app.feed.callbacks.FragmentObserver
import databinding.HomeBinding
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import app.callbacks.DispatchingObserver
import app.callbacks.FragmentCallbacks
import app.callbacks.HomeFeedAdapter
import app.callbacks.HomeViewModel
import app.callbacks.HomeScrollListener

class HomeFragment : BaseViewModelFragment<HomeBinding>(), HomeScrollListener.PositionChangedListener {

    override val viewModel by viewModels<HomeViewModel> { viewModelFactory }

    override fun getLayoutId(): Int = R.layout.home_fragment

    override fun onPositionChanged(position: Int) {
        // A position with no matching tab yields null and is ignored.
        binding.tabLayout.getTabAt(position)?.select()
    }


    var combinedFeedAdapter: HomeFeedAdapter? = null
    override fun initViews() {
        getHomeViewModel().run {
            activeOrganization.observe(viewLifecycleOwner, DispatchingObserver(0, this@HomeFragment))
            schoolAppLiveData.observe(viewLifecycleOwner, FragmentObserver(1, this@HomeFragment))
        }
        binding.swipeRefresh.setOnRefreshListener(FragmentCallbacks(0, this))
    }


    override fun onBindingReady() {
        binding.viewModel = getHomeViewModel()
    }

    override fun onFragmentCreated() {
    }

    fun getHomeViewModel(): HomeViewModel = viewModel

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
