/*
 * Runs the submit-assignment screen. It loads the assignment named in the navigation arguments,
 * binds view-model LiveData and flows to the views, and turns clicks into view-model calls.
 * Follow-up messages, whether they come from the reply form's send result or from messageEvents,
 * are handed to AssignmentMessageThreadWorker through WorkManager with the message id as input,
 * and the form is cleared once that work succeeds. Every observe call and collector in initViews
 * is bound to the view lifecycle.
 */
package com.branelor.app.submit_assignment

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.branelor.agwsria.R
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.HaveQuestionView
import databinding.FragmentSubmitAssignmentBinding
import app.helpers.BaseViewModelFragment
import app.helpers.showResSnackbar
import submitassignment.SubmitAssignmentAdapter
import submitassignment.SubmitAssignmentArgs
import app.submitassignment.SubmitAssignmentViewModel

class SubmitAssignmentFragment : BaseViewModelFragment<FragmentSubmitAssignmentBinding>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLayoutId(): Int = R.layout.submit_assignment_fragment

    /**
     * Supplies assignmentId, which onBindingReady passes to loadAssignment.
     */
    private val args: SubmitAssignmentArgs by navArgs()
    override val viewModel: SubmitAssignmentViewModel by viewModels { viewModelFactory }
    /**
     * Lazy, so requireContext is only called on first enqueue, when the fragment is surely
     * attached.
     */
    private val workManager by lazy {
        WorkManager.getInstance(requireContext())
    }
    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SubmitAssignmentAdapter

    override fun initViews() {
        binding.root.announceForAccessibility(getString(R.string.title_submit_assignment_screen))
        binding.staeSubmitButton.setOnClickListener {
            viewModel.submitAssignment()
        }
        binding.attachmentsList.setOnClickListener {
            refreshAttachments()
        }
        // The error value is ignored; any emission leaves the screen.
        viewModel.getAssignmentError.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        // The pair is destructured; a null submission or null details each fall back to an empty
        // list, so the attachment list is always given two lists.
        viewModel.updatedSubmissionEvent.observe(viewLifecycleOwner) { (submission, attachmentDetails) ->
            binding.attachmentsList.setAttachments(
                submission?.attachments.orEmpty(),
                attachmentDetails ?: emptyList()
            )
        }
        binding.authReplyForm.setOnSendMessageClickListener(object :
            HaveQuestionView.SendMessageClickListener {
            override fun onSendMessage(questionText: String) {
                viewModel.sendFollowUpMessage(questionText)
            }
        })
        // If the wrapper or its unwrapped value is null, no work is enqueued; otherwise the
        // message's id goes to the worker under the "message_id" key.
        viewModel.sendFollowUpMessageResult.observe(viewLifecycleOwner) { messageUIDomain ->
            messageUIDomain?.unwrap()?.apply {
                val sendMessageWorkRequest = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>()
                    .setInputData(workDataOf("message_id" to this.id))
                    .build()
                workManager.enqueue(sendMessageWorkRequest)
                // A new work-info observer is added for each request; only SUCCEEDED clears the
                // form, so failed or cancelled work leaves the typed text in place.
                workManager.getWorkInfoByIdLiveData(sendMessageWorkRequest.id).observe(viewLifecycleOwner) { workInfo ->
                    if (workInfo?.state == WorkInfo.State.SUCCEEDED) {
                        binding.authReplyForm.clearQuestion()
                    }
                }
            }
        }

        // Collection pauses while the view is below STARTED and resumes when it returns, so events
        // are not handled off screen.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewEvents.collect { event ->
                when (event) {
                    is SubmitAssignmentViewModel.ViewEvent.MarkDoneEvent -> {
                        // The snackbar is attached to the root before popBackStack runs, and
                        // onSubmit then runs only if submitAssignmentResult already holds a value.
                        showResSnackbar(root = binding.root, messageId = R.string.submit_assignment_success)
                        findNavController().popBackStack()
                        // Then the turned-in submission's history confirms what was handed in.
                        viewModel.submitAssignmentResult.value?.let(viewModel::onSubmit)
                    }

                    is SubmitAssignmentViewModel.ViewEvent.TurnInEvent -> {
                        showResSnackbar(root = binding.root, messageId = R.string.message_sent)
                    }
                }
            }
        }

        // Visibility follows canSubmit, while enablement follows isLoading below; the two states
        // are set independently.
        viewModel.canSubmit.observe(viewLifecycleOwner) { canSubmit ->
            binding.staeSubmitButton.isVisible = canSubmit
        }
        adapter = SubmitAssignmentAdapter(viewModel)
        binding.rvTeachers.adapter = adapter
        viewModel.teachers.observe(viewLifecycleOwner) { list ->
            adapter.addAll(list)
        }

        binding.ansAttachButton.setOnClickListener {
            viewModel.showAddAttachmentsBottomSheet()
        }
        viewModel.attachmentSource.observe(viewLifecycleOwner) { openAttachmentSource(it.unwrap()) }
        // Only the ShowAttachmentBottomSheet direction is shown as a bottom sheet in the child
        // fragment manager, tagged with its class name; every other direction goes to the nav
        // controller.
        viewModel.navigateWithNavDirection.observe(viewLifecycleOwner) {
            if (it is SubmitAssignmentFragmentDirections.ShowAttachmentBottomSheet) {
                AddAttachmentsBottomSheetFragment().apply {
                    setActionClickListener(object : AddAttachmentsBottomSheetFragment.OptionsActionClickListener {
                        override fun onDriveClicked() {
                            viewModel.triggerDriveSearch()
                        }

                        override fun onTakePhotoClick() {
                            viewModel.triggerCameraOpen()
                        }

                        override fun onSelectPhotoOrPdfClick() {
                            viewModel.triggerGallery()
                        }
                    })
                }.show(childFragmentManager,AddAttachmentsBottomSheetFragment::class.simpleName)
            } else {
                findNavController().navigate(it)
            }

        }

        // Same worker path as the send-result observer above, but success here also shows the
        // message_sent snackbar.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.messageEvents.collect { messageId ->

                val workRequest = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>()
                    .setInputData(
                        workDataOf(
                            "message_id" to messageId
                        )
                    )
                    .build()
                workManager.enqueue(workRequest)

                workManager.getWorkInfoByIdLiveData(workRequest.id).observe(viewLifecycleOwner) { workInfo ->
                    if (workInfo != null && workInfo.state == WorkInfo.State.SUCCEEDED) {
                        binding.authReplyForm.clearQuestion()
                        showResSnackbar(root = binding.root, messageId = R.string.message_sent)
                    }
                }
            }
        }
        // The result value itself is ignored; each emission triggers takeAssignmentBack.
        viewModel.submitAssignmentResult.observe(viewLifecycleOwner) {
            viewModel.takeAssignmentBack()
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.staeSubmitButton.isEnabled = !isLoading
        }
        // The callback is enabled from the start and tied to this fragment's view lifecycle; while
        // it is active, back calls updateSubmitEnabled and then pops the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.updateSubmitEnabled()
                findNavController().popBackStack()
            }

        })
    }

    /**
     * The binding uses the fragment itself as its lifecycle owner, and vm exposes the view model
     * to the layout's expressions.
     */
    override fun onBindingReady() {
        viewModel.loadAssignment(args.assignmentId)
        binding.lifecycleOwner = this
        binding.vm = viewModel
    }

    /**
     * After the list expands or collapses, updateLayout is called on the submit button.
     */
    fun refreshAttachments() {
        ExpandableAttachmentList.toggleExpanded(binding.attachmentsList)
        binding.staeSubmitButton.updateLayout()
    }
}
