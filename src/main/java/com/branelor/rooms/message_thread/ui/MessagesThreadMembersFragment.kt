/*
 * Shows the members of one message thread. onViewReady passes the thread id from the navigation
 * arguments to the view model. initViews creates a MembersAdapter, feeds it each members list the
 * view model emits, attaches it to the list and makes the toolbar's navigation button go back.
 */
package com.branelor.rooms.message_thread.ui

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import attachments.MembersAdapter
import app.helpers.BaseViewModelFragment
import com.branelor.agwsria.R
import app.rooms.messages.MessagesThreadMembersFragmentArgs
import app.rooms.messages.MessagesThreadMembersViewModel
import threadbinding.MessagesThreadMembersBinding

class MessagesThreadMembersFragment : BaseViewModelFragment<MessagesThreadMembersBinding>() {
    private val navArgs: MessagesThreadMembersFragmentArgs by navArgs()
    override fun getLayoutId() = R.layout.messages_thread_members_fragment
    override val viewModel: MessagesThreadMembersViewModel by viewModels { viewModelFactory }

    override fun onViewReady() {
        viewModel.setThreadId(navArgs.threadId)
    }

    override fun initViews() {
        // The adapter is a local, kept alive by the list view and by the observer below rather
        // than by a field.
        val adapter = MembersAdapter()
        // The observer is bound to viewLifecycleOwner, so a recreated view gets its own adapter
        // and observer.
        viewModel.members.observe(viewLifecycleOwner) { adapter.submitList(it) }
        binding.membersList.adapter = adapter
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

    }

    companion object {
        const val defaultValue = 0
    }
}
