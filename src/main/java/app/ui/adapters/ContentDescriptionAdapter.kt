/*
 * Lets a layout bind one string to both the shown text and the accessibility description through
 * the textWithDescription attribute, so the two never diverge.
 */
package app.ui.adapters

import android.widget.TextView
import androidx.databinding.BindingAdapter

/**
 * Binding adapter for texts that screen readers read as they are shown: the text also becomes
 * the view's content description.
 */
object ContentDescriptionAdapter {

    @BindingAdapter("textWithDescription")
    @JvmStatic
    fun setText(view: TextView, text: String?) {
        view.text = text
        view.contentDescription = text
    }
}
