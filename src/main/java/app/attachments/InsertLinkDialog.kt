/*
 * Bottom sheet for typing a link. InsertLinkTextWatcher enables the confirm button only for
 * network URLs. Confirming hands the text to onUrlSelected and then closes the sheet. When
 * onUrlSelected is unset, confirming only closes it.
 */
package app.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import linkdialogs.InsertLinkDialogBinding as InsertLinkDialogFragmentBinding
import app.helpers.AppDialog
import com.branelor.agwsria.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InsertLinkDialog : BottomSheetDialogFragment(), AppDialog {
    lateinit var binding: InsertLinkDialogFragmentBinding
    var onUrlSelected: ((String) -> Unit)? = null

    companion object {
        const val NO_STYLE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 is the value of DialogFragment.STYLE_NORMAL, so only the theme overlay changes how the
        // sheet looks.
        setStyle(
            NO_STYLE,
            R.style.ThemeOverlay_Branelor_BottomSheetDialog_NoResize
        )
    }

    /**
     * Inflates from requireContext() without the given parent, and saves binding for the text
     * watcher and the click listener.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        b: Bundle?
    ): View =
        InsertLinkDialogFragmentBinding.inflate(LayoutInflater.from(requireContext()))
            .also { binding = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.linkInput.addTextChangedListener(
            InsertLinkTextWatcher(this)
        )
        binding.confirmButton.setOnClickListener {
            onUrlSelected?.invoke(binding.linkInput.textString)
            dismiss()
        }
    }
}
