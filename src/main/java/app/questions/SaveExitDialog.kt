/*
 * Full-width confirmation dialog with a transparent window background and submit and exit buttons.
 * The binding is set in onCreateView and read in onViewCreated, which runs after it.
 */
package app.questions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.questions.databinding.SaveExitDialogBinding

/**
 * The submit callback runs only from the submit button; the exit button just dismisses. A dialog
 * recreated by the system has lost the callback, so it closes itself.
 */
class SaveExitDialog(@JvmField val onSubmit : () -> Unit = {}) : DialogFragment() {

    // Reading it before onCreateView assigns it throws UninitializedPropertyAccessException.
    private lateinit var binding: SaveExitDialogBinding

    companion object {
        const val DEFAULT_STYLE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Clears the default window background, so only the inflated layout draws the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return SaveExitDialogBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }


    override fun onStart() {
        super.onStart()
        // Sized in onStart, once the dialog's window exists, to fill the screen width and wrap the
        // content height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.exitButton.setOnClickListener {

            dismiss()
        }

        binding.submitButton.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            onSubmit()
            dismiss()
        }

    }

}
