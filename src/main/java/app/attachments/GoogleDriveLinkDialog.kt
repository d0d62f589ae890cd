/*
 * Bottom sheet for entering a link. GoogleDriveLinkTextWatcher enables the confirm button only for
 * text that URLUtil.isNetworkUrl accepts. Confirming passes the text to onUrlSelected and then
 * dismisses the sheet. The caller sets onUrlSelected before the user confirms; while it is null,
 * the entered text is dropped.
 */
package app.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import linkdialogs.GoogleDriveLinkDialogBinding as GoogleDriveLinkDialogFragmentBinding
import app.helpers.AppDialog
import com.branelor.agwsria.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GoogleDriveLinkDialog : BottomSheetDialogFragment(), AppDialog {
    lateinit var binding: GoogleDriveLinkDialogFragmentBinding
    var onUrlSelected: ((String) -> Unit)? = null

    companion object {
        const val NO_STYLE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            NO_STYLE,
            R.style.ThemeOverlay_Branelor_BottomSheetDialog_NoResize
        )
    }

    /**
     * Inflates with no parent and stores binding, which the text watcher reads, so binding exists
     * before onViewCreated attaches the watcher.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, b: Bundle?): View =
        GoogleDriveLinkDialogFragmentBinding.inflate(LayoutInflater.from(requireContext())).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.linkInput.addTextChangedListener(GoogleDriveLinkTextWatcher(this))
        binding.confirmButton.setOnClickListener {
            onUrlSelected?.invoke(binding.linkInput.textString)
            dismiss()
        }
    }
}
