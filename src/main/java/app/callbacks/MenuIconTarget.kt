package app.callbacks

import android.graphics.drawable.Drawable

import databinding.HomeFragmentBinding

import com.branelor.app.home.ui.HomeFragment

import target.ResourceTarget

/**
 * Puts a loaded drawable as the icon of the first item in the home navigation menu.
 */
class MenuIconTarget(val fragment: HomeFragment) : ResourceTarget<Drawable>() {

    /**
     * Nothing is restored when the resource is cleared, so the last icon stays.
     */
    override fun onResourceCleared(placeholder: Drawable?) {

    }

    /**
     * The cast fails if the fragment's binding is null or of another type at delivery.
     */
    override fun onResult(resource: Drawable) {
        (fragment.bindingOrNull() as HomeFragmentBinding).navigationView.menu.getItem(0)
            .setIcon(resource)
    }

}
