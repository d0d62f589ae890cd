/*
 * Shows the message threads in a divided recycler list fed from the view model's paged threads.
 * When the navigation arguments carry a chat thread id, it marks that thread read in the
 * background and goes straight to that thread's screen. Every navigation, including the send
 * button's route to the create screen, passes through a private NavDirections extension that hands
 * the directions to the view model.
 */
package com.branelor.rooms.messages.list.ui

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.branelor.agwsria.R
import app.helpers.BaseViewModelFragment
import mapping.MessageItemUI
import app.messages.ActionMessagesFragmentToMessagesThreadFragment
import messages.MessagesListAdapter
import app.messages.MessagesListFragmentArgs
import messages.MessagesListFragmentDirections
import app.messages.MessagesListViewModel
import messageslistbinding.MessagesListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessagesListFragment : BaseViewModelFragment<MessagesListBinding>() {

    private val argsDelegate by navArgs<MessagesListFragmentArgs>()

    override fun getLayoutId() = R.layout.messages_list_fragment

    override val viewModel by viewModels<MessagesListViewModel> { viewModelFactory }

    lateinit var adapter: MessagesListAdapter

    override fun onFragmentCreated() {
        with(viewModel) {
            val chatThreadId = argsDelegate.chatThreadId
            chatThreadId?.let {
                // This runs on an IO coroutine in the view model's scope, so the navigation below
                // does not wait for the thread to be marked read.
                viewModelScope.launch(Dispatchers.IO) { setChatThreadAsRead(chatThreadId) }
                // The only field set on the MessageItemUI is messageId, which takes the thread id;
                // the mapper turns it into the argument for the thread screen.
                ActionMessagesFragmentToMessagesThreadFragment(
                    mapper.map(MessageItemUI(messageId = chatThreadId))
                ).navigateTo()
            }
        }
    }

    override fun initViews() {
        binding.root.announceForAccessibility(getString(R.string.title_messages_list_fragment))
        // The adapter is assigned here, before the observer at the end of this method can call
        // submitList on it. Reading this lateinit field earlier would throw.
        adapter = MessagesListAdapter(viewModel)
        val dividerItemDecoration = DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
        // If the divider drawable cannot be loaded, this block is skipped and the decoration keeps
        // its default drawable. Otherwise the tint is applied before the drawable is handed to the
        // decoration.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.apply {
            DrawableCompat.setTint(this, ResourcesCompat.getColor(resources, R.color.purple30, null))
            dividerItemDecoration.setDrawable(this)
        }
        binding.messagesRecycler.addItemDecoration(dividerItemDecoration)
        binding.messagesRecycler.adapter = adapter

        binding.sendButton.setOnClickListener {
            MessagesListFragmentDirections.actionMessagesFragmentToMessagesCreateFragment().navigateTo()
        }

        viewModel.pagedThreads.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    /**
     * Routes the directions through the view model, so the fragment never navigates on its own.
     */
    private fun NavDirections.navigateTo() {
        viewModel.navigateTo(this)
    }

    companion object {

        const val ZERO_INDEX = 0
    }
}
