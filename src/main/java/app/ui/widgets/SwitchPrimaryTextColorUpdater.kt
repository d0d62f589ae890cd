/*
 * Animates the switch's primary label color. Each frame's Int color from the ValueAnimator becomes
 * a single-color ColorStateList, applied to both the label text and the tint of its compound
 * drawables.
 */
package app.ui.widgets

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import com.branelor.core_ui.customviews.BranelorSwitch

class SwitchPrimaryTextColorUpdater(val switchView: BranelorSwitch) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = ColorStateList.valueOf(animation?.animatedValue as Int)
        switchView.binding.primaryTextLabel.setTextColor(animatedValue)
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(switchView.binding.primaryTextLabel, animatedValue)
    }
}
