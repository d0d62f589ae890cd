/*
 * Compresses a cropped bitmap to JPEG at quality 85, writes it to a new file named from the
 * current time in milliseconds, then passes that file to the view model's onImageSaved. The file
 * work runs on whatever thread calls save; only the onImageSaved call is launched in the given
 * scope, on the main dispatcher.
 */
package app.imageedit

import android.graphics.Bitmap
import android.net.Uri
import com.branelor.image_editor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

class SavePhotoCoroutine(
    private val scope: CoroutineScope,
    private val activity: ImageEditorActivity,
    private val cropView: CropImageView.CropResult
){
    fun save() {
        val timeStamp = System.currentTimeMillis()
        val imageFileName = "photo$timeStamp.jpg"

        // Stored on the activity, and the coroutine below reads it back from there.
        activity.photoFile = activity.createImageFile(imageFileName)

        val stream = ByteArrayOutputStream()
        cropView.bitmap.compress(
            Bitmap.CompressFormat.JPEG, 85, stream
        )
        val bytes = stream.toByteArray()
        val fileOutput = FileOutputStream(activity.photoFile)
        fileOutput.write(bytes)
        fileOutput.flush()
        fileOutput.close()

        scope.launch(Dispatchers.Main) {
            activity.viewModel.onImageSaved(
                Uri.fromFile(activity.photoFile),
                activity.photoFile!!
            )
        }
    }
}
