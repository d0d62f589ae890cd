/*
 * Paints the form screen's status background with each frame's animated value, so the animator it
 * is attached to must produce Int colors or the cast fails.
 */
package app.forms.ui

import android.animation.ValueAnimator
import android.view.View
import com.branelor.media.forms.ui.FormsFragment
import databinding.FormsBinding

class FragmentColorAnimator(val fragment: FormsFragment) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val view: View = (fragment.getBinding() as FormsBinding).statusBackground
        val animatedValue = animator.getAnimatedValue()
        view.setBackgroundColor(animatedValue as Int)
    }
}
