/*
 * Keeps a text view showing the chosen options of a multi-select field as a comma-separated list,
 * falling back to the field hint when nothing is chosen, and plays an animation after each change.
 */
package app.forms.ui

import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.branelor.media.forms.provider.repository.api.models.FormField

class SelectionTextUpdater(
    val selections: ArrayList<String>,
    val owner: FormLayoutBuilder,
    val textView: TextView,
    val field: FormField
) : FormLayoutBuilder.SelectionListener {
    override fun onSelectionChanged(selection: String, selected: Boolean) {
        if (selected) {
            // Deselecting removes one matching entry, so with A and B chosen, clearing A leaves
            // the text B, and clearing B as well brings back the hint.
            selections.add(selection)
        } else {
            selections.remove(selection)
        }
        val animation = AnimationUtils.loadAnimation(owner.context, 17432576)
        if (selections.size > 0) {
            textView.setText(TextUtils.join(", ", selections))
        } else {
            textView.setText(field.hint)
        }
        textView.startAnimation(animation)
    }
}
