package app.ui.events

import android.graphics.drawable.Drawable
import android.view.View
import com.branelor.agwsria.R
import jg.f_2

/**
 * When the custom icon image succeeds, show it over the default form icon.
 */
class FormImageLoadListener(val holder: FormViewHolder) : f_2<Drawable> {
    /**
     * Sets the section icon to the custom form drawable, whatever resource arrives.
     */
    override fun a(resource: Drawable?) {
        holder.binding.run {
            customIcon.visibility = View.VISIBLE
            sectionIcon.setImageResource(R.drawable.ic_form_custom)
        }

    }

    /**
     * A failed load leaves the custom icon hidden as the adapter set it.
     */
    override fun b() {
    }
}
