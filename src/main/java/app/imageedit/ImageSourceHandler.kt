/*
 * Turns the chooser dialog's choice into a launch of the activity's result launcher, passing true
 * to createIntent for camera and false for gallery.
 */
package app.imageedit

import com.branelor.image_editor.ImageEditorActivity

class ImageSourceHandler(private val activity: ImageEditorActivity) : (ImageChooserDialog.ImageSource) -> Unit {
    override fun invoke(option: ImageChooserDialog.ImageSource) {
        when (option) {
            ImageChooserDialog.ImageSource.CAMERA -> activity.resultLauncher.launch(activity.createIntent(true))
            ImageChooserDialog.ImageSource.GALLERY -> activity.resultLauncher.launch(activity.createIntent(false))
        }
    }
}
