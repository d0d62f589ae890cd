/*
 * Shows a graded assessment: the header comes straight from the navigation arguments, while the
 * result list reaches the screen through the view model. onFragmentCreated builds an
 * AssessmentFlow from the view model's repository and the argument id and passes each emitted
 * value to InitWithAssessmentIdLambda wrapping the view model. initViews then observes the view
 * model's results, error and navigation LiveData. The view model, also handed to the layout
 * binding, is the state both paths share.
 */
package com.branelor.rooms.assessments.graded_view

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import assessment.data.AssessmentFlow
import assessment.ui.AssessmentUInfo
import app.core.EventObserver
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import app.helpers.showTextSnackbar
import app.rooms.gradedview.GradedAssessmentFragmentArgs
import app.rooms.gradedview.GradedAssessmentViewModel
import app.rooms.gradedview.InitWithAssessmentIdLambda
import app.rooms.gradedview.ResultAdapter
import androidx.lifecycle.Observer
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.GradedAssessmentFragmentBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GradedAssessmentFragment : BaseViewModelFragment<GradedAssessmentFragmentBinding>() {

    /**
     * navArgs resolves lazily, so the arguments are only read on first access here; reading them
     * when the fragment has no arguments throws.
     */
    private val argsLazy by navArgs<GradedAssessmentFragmentArgs>()

    /**
     * Scoped to this fragment and created with viewModelFactory on first access.
     */
    override val viewModel: GradedAssessmentViewModel by viewModels { viewModelFactory }

    @JvmField
    val adapter = ResultAdapter()

    override fun getLayoutId() = R.layout.graded_assessment_fragment

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun onFragmentCreated() {
        val assessmentFlow = AssessmentFlow(
            viewModel.repository,
            argsLazy.assessmentId
        ).flow

        // Each item from the assessment flow re-initialises the view model; it is collected in the
        // fragment's lifecycle scope, so it stops when the fragment is destroyed and starts again
        // when the fragment is created anew.
        assessmentFlow
            .onEach { InitWithAssessmentIdLambda(viewModel).invoke(it) }
            .launchIn(lifecycleScope)
    }

    override fun initViews() {
        binding.root.announceForAccessibility(getString(R.string.title_graded_assessment_fragment))
        // Taken from the arguments, so the header shows before any results arrive.
        binding.assessmentInfo = AssessmentUInfo(
            argsLazy.title,
            argsLazy.points,
            argsLazy.maxPoints,
            argsLazy.questionCount
        )

        binding.recyclerView.adapter = adapter

        // Any navigation2 event leaves the screen through the activity's back handling.
        viewModel.navigation2.observe(viewLifecycleOwner, EventObserver {
            requireActivity().onBackPressed()
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver {
            showTextSnackbar(binding.root, it, true)
        })

        viewModel.results.observe(viewLifecycleOwner, Observer { results ->
            adapter.submitList(results)
        })
    }

    companion object {
        const val uiVersion = 0
    }

}
