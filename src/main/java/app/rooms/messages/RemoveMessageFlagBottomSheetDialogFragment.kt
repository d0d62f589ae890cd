/*
 * Bottom sheet that asks whether to remove the flag from one message. It reads the message id from
 * its arguments and shares the thread view model of its parent MessagesThreadFragment, so it has
 * to be shown as a child of that fragment. The remove button hands the id to that view model, and
 * the sheet closes itself when the view model signals scrollToBottom.
 */
package app.rooms.messages

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.helpers.BaseBottomSheetFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.agwsria.databinding.RemoveMessageFlagBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class RemoveMessageFlagBottomSheetDialogFragment :
    BaseBottomSheetFragment<RemoveMessageFlagBottomSheetDialogBinding>() {

    @JvmField
    var messageId: String? = null

    private lateinit var binding: RemoveMessageFlagBottomSheetDialogBinding

    lateinit var viewModel: MessagesThreadViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireParentFragment throws when the sheet has no parent fragment. The cast fails for
        // any parent other than MessagesThreadFragment.
        viewModel = (requireParentFragment() as MessagesThreadFragment).viewModel
        messageId = arguments?.getString(ARG_MESSAGE_ID)
        binding = RemoveMessageFlagBottomSheetDialogBinding.inflate(
            layoutInflater,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        dialog?.setCanceledOnTouchOutside(true)

        // With no message id in the arguments, the button does nothing.
        binding.removeButton.setOnClickListener {
            messageId?.let { viewModel.removeMessageFlag(it) }
        }

        // Any scrollToBottom emission seen while the view is alive dismisses the sheet.
        viewModel.scrollToBottom.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // setupRatio from the base class runs only once the dialog is showing.
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            setupRatio(dialog)
        })
        // Back is consumed on both key down and key up, so the dialog never handles it itself.
        // Only the up event calls outwardNavigation, so one press navigates once.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP)
                    outwardNavigation()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        return dialog
    }

    /**
     * The branch of the sheet's removal-outcome switch for each RemoveFlagResult ordinal: a
     * successful removal (1) closes the sheet; Reset and Error (0) leave it open.
     */
    object WhenMappings {
        @JvmField
        val `$EnumSwitchMapping$0`: IntArray =
            MessagesThreadViewModel.RemoveFlagResult.values().map {
                if (it == MessagesThreadViewModel.RemoveFlagResult.Success) 1 else 0
            }.toIntArray()
    }

    companion object {
        const val DEFAULT_STYLE = 0
        private const val ARG_MESSAGE_ID = "message_id"

        /** The sheet for one flagged message of the thread screen that shows it. */
        fun newInstance(messageId: String) = RemoveMessageFlagBottomSheetDialogFragment().apply {
            // The id travels in the arguments Bundle, so it survives the fragment being recreated.
            // onCreateView reads it back under the same key.
            arguments = Bundle().apply { putString(ARG_MESSAGE_ID, messageId) }
        }
    }
}
