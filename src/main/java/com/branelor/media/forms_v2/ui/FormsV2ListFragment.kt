/*
 * Shows a searchable, paged list of forms. initViews connects the toolbar's search action and the
 * recycler view's adapter to the view model, then observes the paged forms and a "formResult"
 * string passed back through the current back stack entry, both tied to the view's lifecycle;
 * onBindingReady gives the layout binding the same view model.
 */
package com.branelor.media.forms_v2.ui

import android.app.SearchManager
import android.content.Context
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Job
import app.main.FragmentDataObserver
import com.branelor.agwsria.R
import sytalix.ui.FormsListAdapter
import sytalix.ui.FormsV2ListViewModel
import sytalix.ui.SearchQueryListener
import app.helpers.AppHelpers
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import databinding.FormsV2ListBinding

class FormsV2ListFragment : BaseViewModelFragment<FormsV2ListBinding>() {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Created lazily from viewModelFactory on first access and scoped to this fragment, so the
     * adapter and the binding get the same instance.
     */
    override val viewModel: FormsV2ListViewModel by viewModels { viewModelFactory }
    lateinit var adapter: FormsListAdapter

    lateinit var searchView: SearchView
    private lateinit var searchMenuItem: MenuItem

    /** The debounced search waiting to run; a new keystroke cancels it. */
    var textChangeCountDownJob: Job? = null

    override fun getLayoutId() = R.layout.forms_v2_list_fragment

    override fun initViews() {
        searchMenuItem = binding.formsToolbar.menu.findItem(R.id.menu_search)
        // The cast throws if the menu item has no SearchView action view.
        searchView = searchMenuItem.actionView as SearchView

        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView.setOnQueryTextListener(SearchQueryListener(this))

        adapter = FormsListAdapter(viewModel)
        binding.formsRecyclerView.adapter = adapter

        viewModel.pagedForms.observe(viewLifecycleOwner, FragmentDataObserver(this, 5))

        // Confirms a form submission reported back through the back stack entry
        val navHostFragment = findNavController()
        // Safe calls skip the observer entirely when there is no current back stack entry; the
        // string received fills the placeholder in the success notification text.
        navHostFragment.currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>("formResult")
            ?.observe(viewLifecycleOwner) { parentName ->
                AppHelpers.showTextSnackbar(
                    binding.root,
                    String.format(getString(R.string.successfully_sent_notification), parentName)
                )
                AppHelpers.hideKeyboard(binding.root, null)
            }
    }

    override fun onBindingReady() {
        binding.setViewModel(viewModel)
    }

}
