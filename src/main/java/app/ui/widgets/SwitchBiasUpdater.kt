/*
 * Each animation frame sets the switch binding root's horizontal bias to the animator's Float
 * value. It then reassigns the params, because changing their fields alone does not lay the view
 * out again.
 */
package app.ui.widgets

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.core_ui.customviews.BranelorSwitch

/**
 * Moves the switch's labels along its track with each animated frame: the animator's values are
 * the horizontal bias, 0 at the start and 1 at the end.
 */
class SwitchBiasUpdater(val switchView: BranelorSwitch) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val content = switchView.binding.root
        // Needs a Float animator and a root inside a ConstraintLayout; either cast fails
        // otherwise.
        val params = content.layoutParams as ConstraintLayout.LayoutParams
        params.horizontalBias = animation.animatedValue as Float
        content.layoutParams = params
    }
}
