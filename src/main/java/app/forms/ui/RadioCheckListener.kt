/*
 * Collapses a radio question after a choice: the checked button's text replaces the description,
 * the description and separator are shown and the radio group is hidden, all inside one transition
 * on the form container's parent.
 */
package app.forms.ui

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import app.ui.widgets.CheckableRadioButton
import com.branelor.media.forms.provider.repository.api.models.FormField

class RadioCheckListener(
    val radioGroup: RadioGroup,
    val owner: FormLayoutBuilder,
    val description: TextView,
    val field: FormField,
    val lineSeparator: View,
    val expandIcon: ImageView
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Buttons are found by the Int tag that createRadioButton sets, matched against the
        // checked id.
        val view = radioGroup.findViewWithTag<View>(checkedId) as CheckableRadioButton?
        val parent = owner.container.parent
        TransitionManager.beginDelayedTransition(parent as ViewGroup)
        // If no button carries that tag, or it has no text, the field hint is shown instead.
        val s: String = view?.text?.toString() ?: field.hint
        description.setText(s)
        description.setVisibility(View.VISIBLE)
        lineSeparator.setVisibility(View.VISIBLE)
        radioGroup.setVisibility(View.GONE)
        // The radio group was hidden just above, so this always sets the negated state.
        expandIcon.setImageState(intArrayOf((if (radioGroup.visibility == View.VISIBLE) 1 else -1) * 16842912), true)
    }
}
