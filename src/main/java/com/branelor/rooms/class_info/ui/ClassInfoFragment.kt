/*
 * Shows a class's teachers: initViews announces the screen title for accessibility, builds a
 * TeacherListAdapter around the view model and feeds it every list the view model's teachers
 * LiveData emits. onBindingReady hands that same view model to the layout binding.
 */
package com.branelor.rooms.class_info.ui

import androidx.fragment.app.viewModels
import app.helpers.BaseViewModelFragment
import classinfo.ClassInfoViewModel
import classinfo.TeacherListAdapter
import classinfobinding.ClassInfoBinding
import com.branelor.agwsria.R

class ClassInfoFragment : BaseViewModelFragment<ClassInfoBinding>() {

    lateinit var adapter: TeacherListAdapter
    override fun getLayoutId(): Int = R.layout.class_info_fragment
    override val viewModel: ClassInfoViewModel by viewModels { viewModelFactory }


    override fun initViews() {
        binding.classInfoContainer.announceForAccessibility(getString(R.string.title_class_info_fragment))

        adapter = TeacherListAdapter(viewModel)
        binding.teachersList.adapter = adapter
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so the adapter
        // stops receiving lists once the view is destroyed.
        viewModel.teachers.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onBindingReady() {
        binding.setViewModel(viewModel)
    }
}
