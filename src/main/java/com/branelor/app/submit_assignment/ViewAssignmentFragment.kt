/*
 * Shows one assignment's submission, grade, feedback and attachments, and lets the user send the
 * teacher a question. onBindingReady passes the navigation argument's assignment id to the view
 * model and binds it to the layout. initViews then registers observers that redraw the screen,
 * show snackbars and leave the screen. Four paths navigate up: a RESULT_OK result code, a true
 * submitted flag, a TurnInEvent, and any back press. Each id emitted by messageEvents becomes a
 * one-time WorkManager request for AssignmentMessageThreadWorker.
 */
package com.branelor.app.submit_assignment

import android.app.Activity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.helpers.BaseViewModelFragment
import app.helpers.showResSnackbar
import app.main.ObserverDispatcher
import app.main.selectedPosition
import com.branelor.agwsria.R
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.core_ui.HaveQuestionView
import app.submitassignment.SubmitAssignmentViewModel
import com.branelor.app.submitassignment.SubmitAssignmentAdapter
import com.branelor.app.submitassignment.ViewAssignmentFragmentArgs
import databinding.ViewAssignmentBinding

class ViewAssignmentFragment : BaseViewModelFragment<ViewAssignmentBinding>() {

    /**
     * Assigned in initViews before the attachments and selectedIndex observers that use it are
     * registered, so those observers never see it uninitialized.
     */
    lateinit var adapter: SubmitAssignmentAdapter

    /**
     * Scoped to this fragment and built by the base class's viewModelFactory, so it outlives view
     * re-creation and configuration changes.
     */
    override val viewModel by viewModels<SubmitAssignmentViewModel> { viewModelFactory }

    /**
     * Lazy because requireContext throws before the fragment is attached; it is first read when a
     * message id arrives, which is after attachment.
     */
    private val workManager by lazy {
        WorkManager.getInstance(requireContext())
    }

    private val navArgs by navArgs<ViewAssignmentFragmentArgs>()

    override fun getLayoutId() = R.layout.view_assignment_fragment

    override fun onBindingReady() {
        with(viewModel) {
            // The id comes from the fragment's navigation arguments, so the screen must be opened
            // with an assignmentId.
            uploadAttachments(navArgs.assignmentId)
        }
        // Setting a lifecycle owner lets LiveData used in the layout's binding expressions update
        // the views by themselves.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
    }

    override fun initViews() {
        binding.root.announceForAccessibility(getString(R.string.title_view_assignment_fragment))
        binding.attachmentsHeader.setOnClickListener {
            toggleAttachments()
        }
        binding.attachmentsList.setOnClickListener {
            toggleAttachments()
        }

        viewModel.events.observe(viewLifecycleOwner) {
            handleEvent(it)
        }

        viewModel.uiState.observe(viewLifecycleOwner, ::handleUiState)

        binding.questionView.setOnSendMessageClickListener(object : HaveQuestionView.SendMessageClickListener {
            override fun onSendMessage(message: String) {
                viewModel.sendMessage(message)
            }
        })

        // Only RESULT_OK leaves the screen; every other code is ignored.
        viewModel.resultCode.observe(viewLifecycleOwner) { code ->
            if (code == Activity.RESULT_OK) {
                findNavController().navigateUp()
            }
        }

        // Collection pauses while the view is below STARTED and is cancelled when the view is
        // destroyed. On TurnInEvent the snackbar is shown first and then the screen is popped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.events.collect {
                when (it) {
                    is SubmitAssignmentViewModel.ViewEvent.MarkDoneEvent -> binding.root.showResSnackbar(message = R.string.submit_assignment_success)
                    is SubmitAssignmentViewModel.ViewEvent.TurnInEvent -> {
                        binding.root.showResSnackbar(message = R.string.message_sent)
                        findNavController().navigateUp()
                    }
                }

            }
        }
        viewModel.submitted.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().navigateUp()
            }
        }

        // A new adapter is made for each view, because the RecyclerView is recreated along with
        // the view.
        adapter = SubmitAssignmentAdapter(viewModel)
        binding.recyclerView.adapter = adapter

        viewModel.attachments.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.messageEvents.collect {
                // The worker receives the id under the "message_id" key, so it must read that same
                // key. Each emitted id gets its own request.
                val workRequest = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>()
                    .setInputData(
                        workDataOf(
                            "message_id" to it,
                        )
                    )
                    .build()

                workManager.enqueue(
                    listOf(
                        workRequest
                    )
                )

                // This observer lives only as long as the view. The state is read with ?. because
                // the LiveData can deliver null.
                workManager.getWorkInfoByIdLiveData(workRequest.id).observe(viewLifecycleOwner) {
                    println("is finished ${it?.state}")
                }
            }
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            binding.root.showResSnackbar(message = message)
        }

        viewModel.selectedIndex.observe(viewLifecycleOwner) {
            // Only the changed row is rebound; for example, index 3 redraws row 3 and leaves the
            // other rows untouched.
            adapter.notifyItemChanged(it)
        }
        // A tapped attachment opens the viewer on all of them, at the one tapped.
        viewModel.selectedPosition.observe(viewLifecycleOwner, ObserverDispatcher(2, this))

        // Registered with enabled = true and never disabled, so this callback takes every back
        // press while the view is started; it calls updateSubmitEnabled and then pops the screen.
        requireActivity().onBackPressedDispatcher.addCallback( 
            viewLifecycleOwner, 
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.updateSubmitEnabled()
                    findNavController().navigateUp()
                }
            })
    }

    // Expands or collapses the attachments list and updates the header to match
    private fun toggleAttachments() {
        // The list and header are flipped together, so they stay matched only if they start in
        // matching states.
        binding.attachmentsList.toggleExpanded()
        binding.attachmentsHeader.toggle()
    }

    /**
     * The view side of an event (the snackbar and leaving are handled where the events are
     * collected): a sent question clears the question box; a handed-in assignment is announced.
     */
    private fun handleEvent(event: SubmitAssignmentViewModel.ViewEvent) {
        when (event) {
            is SubmitAssignmentViewModel.ViewEvent.TurnInEvent -> binding.questionView.clearQuestion()
            is SubmitAssignmentViewModel.ViewEvent.MarkDoneEvent ->
                binding.root.announceForAccessibility(getString(R.string.submit_assignment_success))
        }
    }

    /**
     * Draws the loaded assignment: hidden until one is loaded; the submitted text (or a
     * placeholder), the grade out of the maximum points, the feedback, the attachments and the
     * teacher named in the question box.
     */
    private fun handleUiState(assignment: AssignmentUI) {
        // An empty id means no assignment has loaded yet, so the whole screen stays hidden rather
        // than showing blank fields.
        binding.root.visibility = if (assignment.id.isNotEmpty()) View.VISIBLE else View.GONE
        binding.contentText.text = assignment.submission.content.content
            .ifEmpty { getString(R.string.empty_submission_text_placeholder) }
        // Fills the string resource with the submission's grade followed by the maximum points,
        // for example 8 and 10.
        binding.gradeText.text = getString(R.string.submission_grade, assignment.submission.grade, assignment.maxPoints)
        binding.feedbackText.text = assignment.submission.feedback
        binding.attachmentsList.setAttachments(assignment.attachments)
        // trim removes any leading or trailing spaces from the full name before it is shown as the
        // hint.
        binding.questionView.setTeacherHint(assignment.teacher.getFullName().trim())
    }

    companion object {
        const val noPosition = 0
    }

}
