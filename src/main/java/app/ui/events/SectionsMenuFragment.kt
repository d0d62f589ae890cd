/*
 * Hosts the sections menu. It creates the adapter when the fragment is created. Then initViews
 * attaches the adapter to the RecyclerView, observes the view model's organization, menu items and
 * triggers with the view lifecycle, and wires the action button.
 */
package app.ui.events

import androidx.fragment.app.viewModels
import app.callbacks.DispatchingObserver
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import app.main.ObserverDispatcher
import app.ui.UiUpdateHandler
import com.branelor.agwsria.R
import com.branelor.app.databinding.SectionsMenuFragmentBinding

class SectionsMenuFragment : BaseViewModelFragment<SectionsMenuFragmentBinding>() {
    override val viewModel by viewModels<SectionsMenuViewModel> { viewModelFactory }
    override fun getLayoutId(): Int = R.layout.sections_menu_fragment
    /**
     * Assigned in onFragmentCreated and read in initViews, so that callback must run first or
     * access throws.
     */
    lateinit var adapter: SectionsMenuAdapter

    companion object {
        @JvmField
        val defaultIndex = 0
    }

    override fun onFragmentCreated() {
        adapter = SectionsMenuAdapter(viewModel)
    }

    override fun initViews() {
        binding.sectionsRecyclerView.adapter = adapter
        viewModel.organization.observe(viewLifecycleOwner,UiUpdateHandler(2,this))
        viewModel.menuItems.observe(viewLifecycleOwner,ObserverDispatcher(1,this))
        viewModel.triggers.observe(viewLifecycleOwner,DispatchingObserver(3,this))

        binding.actionButton.setOnClickListener(ClickHandler(0,this))
    }

    override fun onBindingReady() {
        binding.setViewModel(viewModel)
    }
}
