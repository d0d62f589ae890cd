/*
 * Shows a full-width dialog over a transparent window background, with two buttons that each run
 * the dismiss callback and then close the dialog.
 */
package app.questions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.UnableToSaveDialogBinding
import com.branelor.rooms.assessments.submit_view.DismissEventAction

/**
 * The dismiss callback is a constructor argument, so a fragment recreated by the system cannot
 * receive it again: that one gets the no-op default and closes itself.
 */
class UnableToSaveDialogFragment(
    private val onDismiss: DismissEventAction = DismissEventAction {}
) : DialogFragment() {
    private lateinit var binding: UnableToSaveDialogBinding

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the system recreated this instance, which then closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clearing the window's default background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        binding = UnableToSaveDialogBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // super.onStart shows the dialog first, so this full-width size replaces the window's
        // default size.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.continueBtn.setOnClickListener {
            // The callback runs before dismiss, while the fragment is still attached.
            onDismiss()
            dismiss()
        }
        binding.backToClassroom.setOnClickListener {
            onDismiss()
            dismiss()
        }
    }
}
