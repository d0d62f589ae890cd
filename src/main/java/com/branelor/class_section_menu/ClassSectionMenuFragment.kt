/*
 * Shows the view model's class sections in a list and leaves the screen on its close event; the
 * adapter, made once per fragment, outlives each view and receives every new list.
 */
package com.branelor.class_section_menu

import androidx.fragment.app.viewModels
import com.branelor.agwsria.R
import app.core.EventObserver
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import sectionmenu.ClassSectionMenuAdapter
import sectionmenu.ClassSectionMenuViewModel
import com.branelor.agwsria.databinding.ClassSectionMenuBinding

class ClassSectionMenuFragment : BaseViewModelFragment<ClassSectionMenuBinding>() {

    companion object {
        @JvmField
        val initialIndex = 0
    }
    override fun getLayoutId() = R.layout.class_section_menu_fragment

    override val viewModel: ClassSectionMenuViewModel by viewModels { viewModelFactory }

    lateinit var adapter: ClassSectionMenuAdapter

    override fun onFragmentCreated() {
        adapter = ClassSectionMenuAdapter(viewModel)
    }
    override fun initViews() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so a
        // recreated view doesn't add duplicate observers.
        viewModel.sections.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        binding.recyclerView.adapter = adapter

        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver {
            // Closing acts as a Back press, so the activity's own back handling decides where it
            // goes.
            requireActivity().onBackPressed()
        })
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }
}
