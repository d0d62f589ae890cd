/*
 * Animates TextView text alpha over a fixed RGB color, taking the alpha from the animated Int.
 */
package app.helpers

import android.animation.ValueAnimator
import android.widget.TextView

class ColorAlphaUpdateListener(
    private val view: TextView,
    private val color: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Example: value 0x80 with color 0xFF336699 gives 0x80336699; color's own alpha is
        // dropped.
        view.setTextColor(
            (animator.animatedValue as Int shl 24)
                    or (color and 0x00ff0000)
                    or (color and 0x0000ff00)
                    or (color and 0x000000ff)
        )
    }
}
