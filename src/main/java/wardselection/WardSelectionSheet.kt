/*
 * Builds its list in code: one padded TextView per ward in a vertical LinearLayout, selected and
 * bold when its id equals selectedWardId. onCreateView reads the fields only once, so changing
 * them later does not redraw the list.
 */
package wardselection

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import items.WardItem

/**
 * Bottom sheet listing a guardian's wards, the selected one marked; a tap hands the ward to
 * [onWardSelected] and closes the sheet. Set the fields before showing it.
 */
class WardSelectionSheet : BottomSheetDialogFragment() {

    /**
     * Null is shown as an empty sheet.
     */
    var wards: List<WardItem>? = null
    var selectedWardId: String = ""
    /**
     * The default does nothing, so a tap then only closes the sheet.
     */
    var onWardSelected: (WardItem) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 16 dp to pixels for this screen; for example, 16 dp is 48 px at density 3.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        wards.orEmpty().forEach { ward ->
            list.addView(TextView(context).apply {
                text = ward.name
                tag = ward.wardId
                isSelected = ward.wardId == selectedWardId
                setPadding(padding, padding, padding, padding)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                if (isSelected) setTypeface(typeface, android.graphics.Typeface.BOLD)
                setOnClickListener {
                    // Called before dismiss, so the callback runs while the sheet is still
                    // showing.
                    onWardSelected(ward)
                    dismiss()
                }
            })
        }
        return list
    }
}
