/*
 * A bottom sheet that reports the tapped row to onOptionSelected as an integer code and then
 * dismisses itself. The caller must set canAttach and hasImages before the view is created,
 * because onViewCreated reads them once to choose which attachment row to show.
 */
package app.rooms.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.branelor.agwsria.databinding.AttachmentOptionsBottomSheetDialogBinding

class AttachmentOptionsSheet : BottomSheetDialogFragment() {

    private lateinit var binding: AttachmentOptionsBottomSheetDialogBinding

    /**
     * Codes passed are 0 for the without-images row, 1 for the with-images row, 2 for the primary
     * row and 3 for the secondary row; when this is null, a tap only dismisses the sheet.
     */
    var onOptionSelected: ((Int) -> Unit)? = null

    var hasImages = false

    var canAttach = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AttachmentOptionsBottomSheetDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With canAttach true, only the row chosen by hasImages is made visible, and the other
        // keeps its layout visibility; with canAttach false, both rows are hidden.
        if (canAttach) {
            if (hasImages) {
                binding.withImagesOption.visibility = View.VISIBLE
            } else {
                binding.withoutImagesOption.visibility = View.VISIBLE
            }
        } else {
            binding.withoutImagesOption.visibility = View.GONE
            binding.withImagesOption.visibility = View.GONE
        }

        binding.primaryOption.setOnClickListener {
            onOptionSelected?.invoke(2)
            dismiss()
        }
        binding.secondaryOption.setOnClickListener {
            onOptionSelected?.invoke(3)
            dismiss()
        }

        binding.withoutImagesOption.setOnClickListener {
            onOptionSelected?.invoke(0)
            dismiss()
        }

        binding.withImagesOption.setOnClickListener {
            onOptionSelected?.invoke(1)
            dismiss()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
