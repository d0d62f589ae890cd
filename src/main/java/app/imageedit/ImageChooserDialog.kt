/*
 * Shows a bottom sheet offering camera or gallery and reports the tapped choice through
 * onSourceSelected. onCreateDialog inflates the layout into the sheet and wires both options.
 * Neither listener dismisses the sheet itself, so closing it is left to the callback or the user.
 */
package app.imageedit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.FragmentChooseInputPhotoBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ImageChooserDialog: BottomSheetDialogFragment() {
    /**
     * Null until a caller assigns it; taps made before then do nothing.
     */
    var onSourceSelected: ((ImageSource) -> Unit)? = null

    enum class ImageSource { CAMERA, GALLERY }

    lateinit var binding: FragmentChooseInputPhotoBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.fragment_choose_input_photo,
            null,
            false
        )
        dialog.setContentView(binding.root)

        binding.cameraOption.setOnClickListener {
            onSourceSelected?.invoke(ImageSource.CAMERA)
        }

        binding.galleryOption.setOnClickListener {
            onSourceSelected?.invoke(ImageSource.GALLERY)
        }

        return dialog
    }
}
