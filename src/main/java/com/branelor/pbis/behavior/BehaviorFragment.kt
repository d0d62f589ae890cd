/*
 * Shows the behavior screen as a pager whose pages are chosen from a tab strip, both filled from
 * the view model's state. initViews links tab selection to the pager, then collects state while
 * the view is started and rebuilds the pager adapter and tabs on each Content status.
 * onBindingReady gives the data binding the view model and a lifecycle owner. The same view model
 * is handed to the base class as its navigation view model.
 */
package com.branelor.pbis.behavior

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import behavior.BehaviorTabsAdapter
import behavior.BehaviorViewModel
import behavior.StudentNotesAdapter
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.BehaviorFragmentBinding
import com.google.android.material.tabs.TabLayout

class BehaviorFragment : BaseViewModelFragment<BehaviorFragmentBinding>() {

    /**
     * Created through the factory from viewModelFactory and also returned by the viewModel
     * override below.
     */
    val behaviorViewModel: BehaviorViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    override fun initViews() {

        binding.behaviorLayout.announceForAccessibility(getString(R.string.title_behavior_fragment))

        // With swiping off, a page changes only when a tab is selected.
        binding.viewPager.isUserInputEnabled = false

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab n shows page n, so tab order must match page order; the state collector
                // keeps this by adding tabs in page.tabs order.
                binding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        val notesAdapter = StudentNotesAdapter(behaviorViewModel)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            behaviorViewModel.state.collect{ state ->
                val vs = state.viewStatus
                // Any other status leaves the current adapter and tabs as they are.
                if (vs is BehaviorViewModel.ViewState.ViewStatus.Content) {
                    val page = vs.rewards
                    // A new adapter is built on every Content emission, even when the rewards page
                    // is unchanged.
                    binding.viewPager.adapter = BehaviorTabsAdapter(this@BehaviorFragment, page)
                    // Earlier tabs are removed first, so every Content emission leaves exactly
                    // one tab per page of the new adapter.
                    binding.tabLayout.removeAllTabs()
                    page.tabs.forEach {
                        binding.tabLayout.newTab().apply {
                            setText(it.title)
                            binding.tabLayout.addTab(this)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            lifecycle.whenStarted {
                behaviorViewModel.actions.collect{ action ->
                }
            }
        }

        // Back navigation is swallowed on this screen
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            }
        )
    }

    override fun onBindingReady() {
        binding.setViewModel(behaviorViewModel)
        // The owner is the fragment itself, not viewLifecycleOwner.
        binding.setLifecycleOwner(this)
    }

    /**
     * Always the behaviorViewModel instance, so the base class and this screen share one view
     * model.
     */
    override val viewModel: NavigationViewModel get() = behaviorViewModel
    override fun getLayoutId(): Int = R.layout.behavior_fragment

}
