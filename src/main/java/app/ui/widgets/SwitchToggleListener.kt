/*
 * When the animation starts, flips the switch's checked state, disables the switch until
 * SwitchEnableListener re-enables it, and reports the new state to switchChangedListener.
 */
package app.ui.widgets

import android.animation.Animator
import com.branelor.core_ui.customviews.BranelorSwitch

class SwitchToggleListener(val switchView: BranelorSwitch) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // The state flips at the start, so the change callback gets the new value before the
        // animation finishes.
        switchView.checked = !switchView.checked
        switchView.isEnabled = false
        switchView.switchChangedListener(switchView.checked)
    }
    override fun onAnimationEnd(animator: Animator) {
    }
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}

}
