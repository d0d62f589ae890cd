/*
 * Same result as ColorAlphaUpdateListener, but rebuilds the RGB bytes with Color.red, green and
 * blue instead of masking.
 */
package app.helpers

import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.TextView

class ColorRgbAlphaUpdateListener(
    private val view: TextView,
    private val color: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // animatedValue must be an Int, e.g. from ValueAnimator.ofInt(0, 255), or the cast throws.
        view.setTextColor(
            (animator.animatedValue as Int shl 24)
                    or (Color.red(color) shl 16)
                    or (Color.green(color) shl 8)
                    or Color.blue(color)
        )
    }
}
