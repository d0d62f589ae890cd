/*
 * Receives a drawable loaded by Glide and sets it as the icon of the first item in the home
 * navigation menu. When the load is cleared, the icon stays as it was.
 */
package app.callbacks

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import databinding.HomeBinding

import com.branelor.app.home.ui.HomeFragment


class MenuIconTarget(val fragment: HomeFragment) : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        (fragment.bindingOrNull() as HomeBinding).navigationView.menu.getItem(0)
            .setIcon(resource)
    }

}
