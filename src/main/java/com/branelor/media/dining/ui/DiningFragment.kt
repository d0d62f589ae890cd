/*
 * Shows dining options in a RecyclerView backed by DiningViewModel. The adapter is created in
 * onFragmentCreated and attached in initViews, so it must exist before initViews runs. initViews
 * hands each dining list to the adapter and scrolls to the top when the list is empty. Other
 * streams and toolbar clicks go to handler objects that receive this fragment. The floating button
 * triggers the toolbar's filter item.
 */
package com.branelor.media.dining.ui

import android.util.Log
import androidx.fragment.app.viewModels
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.DiningBinding
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import p9.DiningAdapter
import p9.DiningViewModel
import app.feed.callbacks.FragmentMenuHandler
import app.feed.callbacks.TypedObserver
import filters.UiObserver
import app.main.ObserverDispatcher

class DiningFragment : BaseViewModelFragment<DiningBinding>() {

    override val viewModel: DiningViewModel by viewModels {
        viewModelFactory
    }
    /**
     * Set in onFragmentCreated, not in initViews.
     */
    lateinit var diningAdapter: DiningAdapter
    private val layoutRes = R.layout.dining_fragment

    override fun getLayoutId(): Int = layoutRes

    override fun onFragmentCreated() {
        diningAdapter = DiningAdapter(getDiningViewModel())

    }

    override fun initViews() {
        viewModel.secondOrganizationLiveData.observe(viewLifecycleOwner) {
            ObserverDispatcher(6, this).onChanged(it)
        }
        binding.rvDining.adapter = diningAdapter
        binding.toolbar.setOnMenuItemClickListener(FragmentMenuHandler(1, this))
        viewModel.diningList.observe(viewLifecycleOwner) {
            diningAdapter.submitList(it){
                // Only an empty list has size 0. Unlike the athletics list, this one scrolls to
                // the top without forcing a rebind.
                if (defaultValue == it.size) {
                    binding.rvDining.scrollToPosition(defaultValue)
                }
            }
        }
        viewModel.refreshState.observe(viewLifecycleOwner) {
            Log.d("TAG", "Network : state $it")

        }
        viewModel.selectedOptionData.observe(viewLifecycleOwner, UiObserver(8, this))
        viewModel.initialState.observe(viewLifecycleOwner, TypedObserver(7, this))
        binding.fab.setOnClickListener {
            openFilterSelectionBottomSheetDialog()
        }
    }

    fun getDiningViewModel() = viewModel

    /**
     * Without this JvmName, the property's getter would compile to getDiningViewModel(), which
     * clashes with the function of the same name above.
     */
    @get:JvmName("diningViewModelProperty")
    val diningViewModel: DiningViewModel
        get() = viewModel

    /**
     * Opens the filter sheet of the dining options, as the toolbar's filter item does.
     */
    fun openFilterSelectionBottomSheetDialog() {
        binding.toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
    }

    override fun onBindingReady() {
        binding.viewModel = getDiningViewModel()
    }

    companion object {
        const val defaultValue = 0
    }
}
