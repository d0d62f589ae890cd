/*
 * Reacts to Glide loads of a menu row's custom image. On success it shows the row's custom icon
 * view and swaps its section icon for the custom-form drawable.
 */
package app.ui.events

import android.graphics.drawable.Drawable
import android.view.View
import com.branelor.agwsria.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class FormImageLoadListener(val holder: FormViewHolder) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.binding.run {
            customIcon.visibility = View.VISIBLE
            sectionIcon.setImageResource(R.drawable.ic_form_custom)
        }
        // Glide still puts the image into the target.
        return false
    }

    /**
     * Returning false leaves failure handling to Glide; the custom icon stays hidden, as the
     * adapter left it.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = false
}
