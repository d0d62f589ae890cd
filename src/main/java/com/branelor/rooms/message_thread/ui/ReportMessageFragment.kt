/*
 * Screen for reporting one message with a chosen reason and typed text, shown against a
 * 5000-character counter. initViews wires the reason group, the text field, the button and the
 * view-model observers, and copies the message id from the navigation arguments into reportState.
 * Picking a reason stores it and enables sending. submitReport then sends the stored id, the typed
 * text and the reason, so initViews must run first.
 */
package com.branelor.rooms.message_thread.ui

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.feed.callbacks.TypedObserver
import com.branelor.agwsria.R
import databinding.FragmentReportMessageBinding
import app.ui.events.ClickHandler
import filters.UiObserver
import app.helpers.BaseViewModelFragment
import app.rooms.messages.FlagThresholdTask
import app.rooms.messages.MessagesThreadViewModel
import app.rooms.messages.ReportReasonCheckListener
import app.rooms.messages.ReportMessageFragmentArgs
import androidx.navigation.fragment.findNavController
import java.util.Timer

internal class ReportMessageFragment :
    BaseViewModelFragment<FragmentReportMessageBinding>() {

    private val navArgs by navArgs<ReportMessageFragmentArgs>()
    /**
     * The owner producer scopes this view model to this fragment, so it gets its own instance
     * rather than one shared with other screens.
     */
    override val viewModel: MessagesThreadViewModel by viewModels(ownerProducer = { this },
        factoryProducer = { viewModelFactory })

    /**
     * Holds the message id and the chosen reason between the callbacks that fill them and
     * submitReport, which reads them.
     */
    @JvmField
    internal var reportState = ReportState()

    override fun getLayoutId(): Int = R.layout.fragment_report_message

    override fun initViews() {
        // Colors a single character of the label red
        binding.tvReportReason.text = SpannableString(getString(R.string.report_reason)).apply {
            setSpan(ForegroundColorSpan(Color.RED),
                18,
                19,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.rgReasons.setOnCheckedChangeListener(ReportReasonCheckListener(this))
        binding.etReport.apply {
            doAfterTextChanged { editable ->
                editable?.let { updateCharCounter(it.length) }
            }
        }
        binding.btnReport.setOnClickListener(ClickHandler(8, this))
        // The report needs a reason: the button waits for one.
        binding.btnReport.isEnabled = viewModel.canSend.value == true
        // Keeps the button in step afterwards; a null value counts as false.
        viewModel.canSend.observe(viewLifecycleOwner) { binding.btnReport.isEnabled = it == true }
        viewModel.isSending.observe(viewLifecycleOwner, TypedObserver(15, this))
        viewModel.uploadStatus.observe(viewLifecycleOwner, UiObserver(16, this))
        viewModel.showDialog.observe(viewLifecycleOwner, TypedObserver(15, this))
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        reportState.messageId = navArgs.item.id
    }

    @JvmName("reportNavArgs")
    fun getNavArgs(): ReportMessageFragmentArgs = navArgs

    /** Sends the report of the message with the chosen reason and the typed text. */
    internal fun submitReport() {
        // A missing text is sent as an empty string.
        viewModel.submitReport(
            reportState.messageId,
            binding.etReport.text?.toString().orEmpty(),
            reportState.reasonType
        )
    }

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    fun onReasonSelected(reason: Int) {
        reportState.reasonType = reason.toReason()
        // Any chosen reason enables sending, and nothing in this class sets it back to false.
        viewModel.mutableCanSend.value = true
        // Refreshes the counter so the delayed length check also runs for text typed before the
        // reason was picked.
        binding.etReport.text?.let {
            updateCharCounter(it.length)
        }
    }

    /**
     * Each call starts a new Timer whose task runs once, 50 ms later, with the length passed in
     * here.
     */
    private fun updateCharCounter(length: Int) {
        // Shows the current length against the maximum of 5000 characters
        binding.tvCharCounter.text =
            String.format(getString(R.string.char_counter), length, 5000)
        // Checks the length after a 50 ms delay
        Timer().schedule(FlagThresholdTask(viewModel, length), 50L)
    }

    companion object {
        internal const val NO_REASON_INDEX = 0
    }
}
