/*
 * Re-enables the switch once its animation ends, undoing the disabling done by
 * SwitchToggleListener at the start; cancel and repeat do nothing.
 */
package app.ui.widgets

import android.animation.Animator
import com.branelor.core_ui.customviews.BranelorSwitch

class SwitchEnableListener(val switchView: BranelorSwitch) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        switchView.isEnabled = true
    }
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}

}
