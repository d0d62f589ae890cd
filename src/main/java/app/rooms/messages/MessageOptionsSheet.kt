/*
 * A bottom sheet with a translate row and a report row whose labels and results follow three flags
 * the caller sets before the view is created. Each tap maps the current flag to a SheetChoice,
 * passes it to onOptionSelected and dismisses the sheet.
 */
package app.rooms.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.agwsria.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.branelor.agwsria.databinding.MessageOptionsBottomSheetDialogBinding

class MessageOptionsSheet : BottomSheetDialogFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView, which clears it so the destroyed
     * view is not kept.
     */
    private var binding: MessageOptionsBottomSheetDialogBinding? = null

    @JvmField
    var onOptionSelected: ((SheetChoice) -> Unit)? = null

    var isFlagged = false

    @JvmField
    var isTranslated = false

    var canReport = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return MessageOptionsBottomSheetDialogBinding.inflate(layoutInflater, container, false).let {
            binding = it
            // The row is shown here, but onViewCreated then sets its visibility from canReport, so
            // canReport false still hides it.
            it.reportOption.visibility = View.VISIBLE
            it.root
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isTranslated) {
            binding!!.translateOption.text = getString(R.string.show_original_language)
        } else {
            binding!!.translateOption.text = getString(R.string.translate)
        }

        binding!!.reportOption.visibility = if (canReport) View.VISIBLE else View.GONE

        if (isFlagged) {
            binding!!.reportOption.text = getString(R.string.question_remove_flag)
        } else {
            binding!!.reportOption.text = getString(R.string.report_message)
        }

        binding!!.translateOption.setOnClickListener {
            // isTranslated true gives ShowOriginal and false gives Translate; the report row
            // likewise maps isFlagged true to RemoveFlag and false to Report.
            onOptionSelected?.invoke(if (isTranslated) SheetChoice.ShowOriginal else SheetChoice.Translate)
            dismiss()
        }
        binding!!.reportOption.setOnClickListener {
            onOptionSelected?.invoke(if (isFlagged) SheetChoice.RemoveFlag else SheetChoice.Report)
            dismiss()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
