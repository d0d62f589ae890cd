/*
 * Builds a Material alert dialog for a single action from the fragment's arguments; the positive
 * button's real listener is attached in the show listener, after the dialog exists.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.attachments.ClickHandler
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A dialog with one action button: the button runs [onButtonClick] and then closes the dialog
 * (its click listener is the app's merged click handler, app.attachments.ClickHandler kind 5).
 * The title, message and button text come from the arguments "title", "message" and "button".
 */
class ActionDialog : DialogFragment() {

    @JvmField
    var onButtonClick: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments an empty bundle is read, so title and message come out null and the
        // button text falls back to the platform OK string.
        val arguments = arguments ?: Bundle()
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(arguments.getString("title"))
            .setMessage(arguments.getString("message"))
            .setPositiveButton(arguments.getString("button") ?: getString(android.R.string.ok), null)
            .create()
        // The button is wired once shown, so that a click goes through the handler (callback,
        // then dismiss) instead of the builder's own dismissal.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(ClickHandler(5, this))
        }
        return dialog
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
