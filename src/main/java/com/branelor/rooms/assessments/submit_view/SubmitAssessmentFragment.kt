/*
 * Lets the user answer an assessment's questions, then submit them or save and leave.
 * onFragmentCreated stores the argument id on the view model and starts loadAssessment in the view
 * model's scope. initViews turns each view model event into a list update, a scroll, a snackbar, a
 * dialog or leaving the screen. Back is caught by backCallback and routed to onSubmitClicked, and
 * only the unchanged event disables it so Back can actually leave. The dialogs call submitAnswers
 * with isComplete true for a final submission and false for saving.
 */
package com.branelor.rooms.assessments.submit_view

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.core.Event
import app.core.OneShotEvent
import androidx.lifecycle.Observer
import app.core.EventObserver
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import app.helpers.showResSnackbar
import app.helpers.showTextSnackbar
import app.questions.QuestionsAdapter
import app.questions.SaveExitDialog
import app.questions.ScrollToUnansweredRunnable
import app.questions.SubmitAssessmentFragmentArgs
import app.questions.SubmitAssessmentViewModel
import app.questions.SubmitConfirmDialog
import app.questions.UnableToSaveDialogFragment
import app.questions.loadAssessment
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.SubmitAssessmentFragmentBinding
import kotlinx.coroutines.launch

class SubmitAssessmentFragment : BaseViewModelFragment<SubmitAssessmentFragmentBinding>() {

    private val assessmentArgsLazy by navArgs<SubmitAssessmentFragmentArgs>()

    override val viewModel: SubmitAssessmentViewModel by viewModels { viewModelFactory }

    /**
     * Lazy so the adapter is built with the view model only when initViews first needs it; the
     * fragment keeps it across view recreation.
     */
    private val adapter by lazy { QuestionsAdapter(viewModel) }

    /**
     * Enabled from the start, so every Back press goes to the view model until the unchanged event
     * disables it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onSubmitClicked()
        }
    }

    override fun getLayoutId() = R.layout.submit_assessment_fragment

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun onFragmentCreated() {
        // The id is set on the view model before loading starts; loading runs in viewModelScope,
        // so it outlives the view and is cancelled only when the view model is cleared.
        assessmentArgsLazy.assessmentId
            .also { viewModel.assessmentId = it }
            .also { viewModel.viewModelScope.launch { viewModel.loadAssessment(it) } }
    }

    override fun initViews() {
        binding.assessmentInfo = assessmentArgsLazy.uiInfo
        binding.recyclerView.adapter = adapter

        viewModel.answers.observe(viewLifecycleOwner, Observer { questions ->
            adapter.submitList(questions)
        })

        // The scroll is posted on the RecyclerView with a 100 ms delay instead of running at once.
        viewModel.unansweredIndex.observe(viewLifecycleOwner, EventObserver { unansweredIndex ->
            binding.recyclerView.postDelayed(
                ScrollToUnansweredRunnable(this, unansweredIndex),
                100L
            )
        })

        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver {
            showTextSnackbar(binding.root, it, true)
        })

        viewModel.submitSuccess.observe(viewLifecycleOwner, EventObserver {
            showResSnackbar(binding.root, R.string.the_answers_were_submitted_with_success)
        })

        viewModel.unchanged.observe(viewLifecycleOwner, EventObserver {
            // Must come before onBackPressed, otherwise the dispatcher would hand the press back
            // to backCallback and call onSubmitClicked again instead of leaving.
            backCallback.isEnabled = false
            requireActivity().onBackPressed()
        })

        // Observed so that isComplete holds a value when Back asks whether the answers can be saved.
        viewModel.isComplete.observe(viewLifecycleOwner) {}

        viewModel.submitConfirm.observe(viewLifecycleOwner, EventObserver {
            // Saving here passes isComplete = false, so the answers are stored but not
            // turned in.
            SaveExitDialog {
                viewModel.submitAnswers(isComplete = false)
            }.show(parentFragmentManager, SaveExitDialog::class.java.name)
        })

        viewModel.navigation3.observe(viewLifecycleOwner, EventObserver {
            // The event carries the answered and total counts shown in the dialog; confirming
            // submits with isComplete = true.
            SubmitConfirmDialog(it.answeredQuestionsCount, it.totalQuestionCount) {
                viewModel.submitAnswers(isComplete = true)
            }.show(parentFragmentManager, SubmitConfirmDialog::class.java.name)
        })

        viewModel.incomplete.observe(viewLifecycleOwner, EventObserver {
            UnableToSaveDialogFragment {
                // Leaving without saving goes through the same path as an unchanged assessment
                viewModel.mutableUnchanged.value = OneShotEvent(Any())
            }.show(parentFragmentManager, UnableToSaveDialogFragment::class.java.name)
        })

        // Registered with the view's lifecycle owner, so the callback is only active while this
        // view is started and is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    companion object {
        const val uiVersion = 0
    }

}
