/*
 * A bottom sheet that asks for a link and writes it into the LiveData passed to its constructor,
 * which is how the result reaches the caller.
 */
package app.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import linkdialogs.InsertLinkDialogBinding
import app.helpers.AppDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The attachments sheet's "add link" dialog: a confirmed http(s) address becomes the sheet's new
 * link; anything else shows the input's error and keeps the dialog open.
 */
class TabletLinkDialog(private val link: MutableLiveData<Link>) : BottomSheetDialogFragment(), AppDialog {
    /**
     * Set in onCreateView, so reading it before the view exists throws.
     */
    lateinit var binding: InsertLinkDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        InsertLinkDialogBinding.inflate(inflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The button starts enabled, and the input is checked only when the button is clicked, not
        // while the user types.
        binding.confirmButton.isEnabled = true
        binding.confirmButton.setOnClickListener {
            // Surrounding whitespace is trimmed first, so a pasted address with trailing spaces
            // still passes.
            val url = binding.linkInput.textString.trim()
            // isNetworkUrl accepts only http and https addresses. Anything else, including an
            // empty box, sets the error instead.
            if (URLUtil.isNetworkUrl(url)) {
                link.value = Link(url)
                dismiss()
            } else {
                binding.linkInput.isError = true
            }
        }
    }
}
