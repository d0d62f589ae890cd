/*
 * Opens or closes a collapsible form row on each click by flipping the separator, description and
 * radio group, animated through the form container's parent, and sets the expand icon's state from
 * the radio group's new visibility.
 */
package app.forms.ui

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

class ExpandToggleListener(
    val owner: FormLayoutBuilder,
    val lineSeparator: View,
    val description: TextView,
    val radioGroup: RadioGroup,
    val expandIcon: ImageView
) : View.OnClickListener {
    override fun onClick(view: View) {
        val parent = owner.container.parent
        TransitionManager.beginDelayedTransition(parent as ViewGroup)
        // Any visibility other than GONE, including INVISIBLE, becomes GONE.
        lineSeparator.setVisibility(if (lineSeparator.visibility == View.GONE) View.VISIBLE else View.GONE)
        description.setVisibility(if (description.visibility == View.GONE) View.VISIBLE else View.GONE)
        radioGroup.setVisibility(if (radioGroup.visibility == View.GONE) View.VISIBLE else View.GONE)
        // The state value is positive while the radio group is shown and negated while it is
        // hidden; true merges it into the drawable's existing state.
        expandIcon.setImageState(intArrayOf((if (radioGroup.visibility == View.VISIBLE) 1 else -1) * 16842912), true)
    }
}
