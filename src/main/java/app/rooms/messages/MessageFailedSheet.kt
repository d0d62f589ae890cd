/*
 * A bottom sheet offering retry and delete for a failed message. MessageFailedSheetLauncher builds
 * it, stores both callbacks on the instance and shows it with the class's simple name as the
 * fragment tag. Taps only invoke the callbacks, so closing the sheet is left to those callbacks or
 * to the user.
 */
package app.rooms.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.branelor.agwsria.databinding.MessageFailedBottomSheetDialogBinding

class MessageFailedSheet : BottomSheetDialogFragment() {

    private lateinit var binding: MessageFailedBottomSheetDialogBinding

    var onRetry: (() -> Unit)? = null
    var onDelete: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageFailedBottomSheetDialogBinding.inflate(layoutInflater, view as ViewGroup?, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Neither row dismisses the sheet, and a null callback makes its tap do nothing.
        binding.retryOption.setOnClickListener {
            onRetry?.invoke()
        }
        binding.deleteOption.setOnClickListener {
            onDelete?.invoke()
        }
    }

    object MessageFailedSheetLauncher {
        fun show(
            fragmentManager: FragmentManager,
            onRetry: () -> Unit,
            onDelete: () -> Unit
        ) {
            val sheet = MessageFailedSheet().apply {
                this.onRetry = onRetry
                this.onDelete = onDelete
            }

            // The tag is the name by which the fragment manager can later look this sheet up.
            sheet.show(
                fragmentManager,
                MessageFailedSheet::class.simpleName
            )
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
