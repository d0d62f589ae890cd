/*
 * Shows the submission history of one submission. initViews copies the submission id and due date
 * from the navigation arguments into the view model, starts the history fetch on the IO
 * dispatcher, and attaches an adapter. Each emission of the view model's events is then handed to
 * the adapter. onBindingReady passes the view model to the layout binding.
 */
package com.branelor.app.submit_assignment

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.branelor.agwsria.R
import databinding.SubmissionHistoryBinding
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import submitassignment.SubmissionHistoryAdapter
import submitassignment.SubmissionHistoryFragmentArgs
import submitassignment.SubmissionHistoryViewModel

class SubmissionHistoryFragment : BaseViewModelFragment<SubmissionHistoryBinding>() {

    override val viewModel by viewModels<SubmissionHistoryViewModel> { viewModelFactory }
    private val navArgs by navArgs<SubmissionHistoryFragmentArgs>()

    lateinit var adapter: SubmissionHistoryAdapter


    override fun initViews() {
        // Screen readers announce the screen title when the views are set up.
        binding.root.announceForAccessibility(getString(R.string.title_submission_history_screen))
        // Set the submissionId from nav arguments
        viewModel.submissionId = navArgs.submission.id
        // submissionId is assigned just before this launch, so the fetch starts with it already in
        // place; running in viewModelScope keeps the work off the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.fetchHistory()
        }

        // Set the dueDate from nav arguments
        viewModel.dueDate.value = navArgs.dueDate

        // Set adapter and observe view model events
        adapter = SubmissionHistoryAdapter(viewModel)
        binding.submissionHistoryList.adapter = adapter
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and
        // each emitted list replaces the adapter's contents via submitList.
        viewModel.events.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }


    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun getLayoutId(): Int = R.layout.submission_history_fragment

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
