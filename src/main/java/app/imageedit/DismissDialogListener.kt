/*
 * A dialog button listener whose only effect is dismissing the dialog; no editor state changes.
 */
package app.imageedit

import android.content.DialogInterface

/**
 * The "no" button of the image editor's delete confirmation: closes the dialog and keeps the
 * image.
 */
class DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
