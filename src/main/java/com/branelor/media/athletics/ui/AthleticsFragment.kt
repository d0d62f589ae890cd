/*
 * Shows a paged list of athletics items in a RecyclerView and connects it to the LiveData streams
 * of AthleticsViewModel. initViews builds and attaches the adapter, then subscribes to each stream
 * with viewLifecycleOwner, so the observers stop when the view is destroyed. A change of filterIds
 * asks the view model to load athletics for those ids, and each paged list that arrives is handed
 * to the adapter. The refresh signal invalidates the current list's data source. The filter button
 * opens a selection dialog built from sectionFilters and selectedIds.
 */
package com.branelor.media.athletics.ui

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.viewModels
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.AthleticsBinding
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import app.ui.widgets.SpacingItemDecoration
import athletics.AthleticsAdapter
import athletics.AthleticsOffsetListener
import athletics.AthleticsListObserver
import selection.SelectionDialogFragment
import athletics.AthleticsViewModel

class AthleticsFragment : BaseViewModelFragment<AthleticsBinding>() {

    override val viewModel: AthleticsViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Assigned in initViews, so any use before initViews runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AthleticsAdapter


    override fun getLayoutId(): Int = R.layout.athletics_fragment

    override fun onFragmentCreated() {

    }

    override fun initViews() {
        adapter = AthleticsAdapter(getAthleticsViewModel(), binding.rvAthletics)
        binding.rvAthletics.addItemDecoration(SpacingItemDecoration())
        binding.rvAthletics.adapter = adapter

        getAthleticsViewModel().organizationFlow.observe(viewLifecycleOwner) {
            Log.d("TAG", "initViews: getOrganizationWithPictureUrl "+ it?.getOrganizationWithPictureUrl())
        }
        // The listener returns true for every item, so each click counts as handled and nothing
        // else happens.
        binding.toolbar.setOnMenuItemClickListener {
            true
        }

        getAthleticsViewModel().pagedList.observe(viewLifecycleOwner) {
            // The callback takes no parameter, so `it` here is still the submitted list; only an
            // empty list matches defaultValue (0). For example, an empty list forces a full rebind
            // and scrolls to the top, while a list of 20 items changes nothing more.
            adapter.submitList(it){
                if (defaultValue == it.size) {
                    adapter.notifyDataSetChanged()
                    binding.rvAthletics.scrollToPosition(defaultValue)
                }
            }
        }


        getAthleticsViewModel().selectedFilters.observe(viewLifecycleOwner) {}

        binding.filterButton.setOnClickListener {
            openFilterSelectionBottomSheetDialog()
        }

        getAthleticsViewModel().filterIds.observe(viewLifecycleOwner) {
            // A null id list skips loading and keeps the current list.
            it?.let { getAthleticsViewModel().getAllAthletics(it) }
        }

        getAthleticsViewModel().loadingState.observe(viewLifecycleOwner) {
        }
        getAthleticsViewModel().eventSelected.observe(viewLifecycleOwner) { athletic ->

                athletic.url?.let {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    startActivity(intent)
                }
            }


        getAthleticsViewModel().networkState.observe(viewLifecycleOwner) {
            Log.d("TAG", "Network : state $it")
            // Only a non-null state wires the retry button to retry() and starts observing
            // noNetwork, which sets the no-connection title.
            if (it!=null) {
                binding.noNetworkContainer.actionBtn.setOnClickListener { _ ->
                    getAthleticsViewModel().retry()
                }
                getAthleticsViewModel().noNetwork.observe(
                    viewLifecycleOwner) {
                        binding.articleNonetworkTitle.text = getString(R.string.no_connection)
                    }
            }
        }

        getAthleticsViewModel().refreshSignal.observe(viewLifecycleOwner) {
           // Both safe calls make this do nothing until a list has been submitted.
           adapter.currentList?.dataSource?.invalidate()
        }

        binding.appBar.addOnOffsetChangedListener(AthleticsOffsetListener(this))
    }

    override fun onBindingReady() {
        // Gives the layout's data-binding expressions the same view model that the observers use.
        binding.viewModel = getAthleticsViewModel()
    }

    fun getAthleticsViewModel() = viewModel

    /**
     * Lets the user pick the teams the list shows, from the section's filters; the teams picked
     * before start selected.
     */
    fun openFilterSelectionBottomSheetDialog() {
        val viewModel = getAthleticsViewModel()
        // Each section filter becomes a dialog item through the view model's mapper, keeping its
        // title and id.
        val items = viewModel.sectionFilters
            .map { viewModel.mapper.create(it.title, it.id) }
            .toTypedArray()
        val selectedIds = viewModel.selectedIds
        // Preselected items are the subset of items whose id is in selectedIds, so ids with no
        // matching filter are dropped. For example, filters 1, 2 and 3 with selected {2, 5}
        // preselect only item 2.
        SelectionDialogFragment.show(
            parentFragmentManager,
            getString(R.string.filters_title),
            items,
            items.filter { it.id in selectedIds }.toTypedArray(),
            onSelectionChanged = AthleticsListObserver(this)
        )
    }


    companion object {
        /**
         * Serves both as the size of an empty list and as the top scroll position.
         */
        const val defaultValue = 0
    }
}
