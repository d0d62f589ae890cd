/*
 * Loads a circular avatar with Glide. A drawn initials badge stands in when there is no URL, while
 * the picture loads, and if it fails.
 */
package extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import drawables.InitialsDrawable

/**
 * Shows the picture at [imageUrl] in a circle, or, until it loads and when there is none, the
 * initials of [name] on a circle of [backgroundInitials] in [foregroundInitialsColor] (colour
 * resources).
 */
fun ImageView.loadInitialsAvatar(
    imageUrl: String?,
    name: String?,
    backgroundInitials: Int,
    foregroundInitialsColor: Int
) {
    val initials = InitialsDrawable(InitialsDrawable.Builder().apply {
        // Words are split on single spaces and blank ones dropped: "red  river town" gives RR, and
        // a null name gives no letters.
        initialsLetters = name.orEmpty().split(' ')
            .filter { it.isNotBlank() }
            .take(2)
            .joinToString("") { it.first().uppercase() }
        color = context.getColor(backgroundInitials)
        textColor = context.getColor(foregroundInitialsColor)
    })
    // A null or blank URL skips Glide entirely.
    if (imageUrl.isNullOrBlank()) {
        setImageDrawable(initials)
    } else {
        Glide.with(this).load(imageUrl).placeholder(initials).error(initials).circleCrop().into(this)
    }
}
