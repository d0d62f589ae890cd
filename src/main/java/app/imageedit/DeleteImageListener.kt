/*
 * A dialog button listener that asks the image editor's view model to remove the selected image.
 */
package app.imageedit

import android.content.DialogInterface
import com.branelor.image_editor.ImageEditorActivity

/**
 * The "yes" button of the image editor's delete confirmation: removes the image shown (the
 * selected position, the first one when none is recorded) from the editor's list.
 */
class DeleteImageListener(private val activity: ImageEditorActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = activity.viewModel
        // The selected position is read when the button is pressed, not when the dialog was built.
        viewModel.removeImage(viewModel.selectedPosition.value ?: 0)
    }
}
